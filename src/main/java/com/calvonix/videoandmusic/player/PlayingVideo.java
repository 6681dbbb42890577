/*
 * Runs a full-screen video player: it builds a playlist of device videos from MediaStore, plays
 * the path passed in the intent, and turns touches on the video frame into volume, brightness,
 * seek, zoom, play/pause and control-visibility changes. onCreate must run first, because it fills
 * every view field and attaches the listener objects, each of which is handed this activity and
 * works with its public fields. Touches go from onTouch to a GestureDetector and a
 * ScaleGestureDetector, which call back onScroll, onDoubleTap, onSingleTapConfirmed and
 * ScaleListener; lifting the last finger clears the gesture flags those callbacks set. onPause
 * records the playback position and onResume reloads the path and seeks back to it.
 */
package com.calvonix.videoandmusic.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.model.VideoItem;
import app.player.ui.BrightnessSeekListener;
import app.player.ui.CloseActivityListener;
import app.player.ui.NextVideoListener;
import app.player.ui.OpenWebsiteListener;
import app.player.ui.OrientationToggleListener;
import app.player.ui.PlayPauseListener;
import app.player.ui.PlaybackLoopRunnable;
import app.player.ui.PreviousVideoListener;
import app.player.ui.RepeatClickListener;
import app.player.ui.ScreenshotClickListener;
import app.player.ui.VideoCompletionListener;
import app.player.ui.VideoErrorListener;
import app.player.ui.VideoPreparedListener;
import app.player.ui.VideoSeekListener;
import app.player.ui.VolumeSeekListener;
import app.player.ui.VolumeToggleListener;
import app.player.ui.ZoomModeListener;

import java.util.ArrayList;

public class PlayingVideo extends androidx.appcompat.app.AppCompatActivity implements GestureDetector.OnGestureListener,  GestureDetector.OnDoubleTapListener, View.OnTouchListener {

    /**
     * Static, so the value is shared by every instance of the activity; each onCreate overwrites
     * it with the views of the newest one.
     */
    public static VideoView videoView;
    /**
     * Chooses how onCreate builds videoItems: 1 lists every external video, 2 lists only the
     * bucket named by bucketName; any other value leaves the list empty.
     */
    public static int videoSource = 1;
    public static SeekBar progressSeekBar;
    public static ImageView playPauseButton;
    /**
     * Matched exactly, case included, against the bucket display name when videoSource is 2.
     */
    public static String bucketName;
    public FrameLayout videoFrame;
    public ImageView nextButton,previousButton,backButton,repeatButton,rotateButton,muteButton,cropButton,screenshotHolder;
    public LinearLayout detailsLayout;
    public RelativeLayout controlsLayout,brightnessPanel,soundPanel;
    /**
     * controlsState is 1 while the controls are hidden and 2 while shown. uiLockState must be 1
     * for back presses and the scroll, tap and double-tap gestures to act; any other value makes
     * them do nothing.
     */
    public int controlsState=2,currentVolume,uiLockState=1,startPosition, originalHeight,screenHeight,originalWidth,screenWidth,brightness=1,zoomMode=1,playbackState=1;
    public GestureDetector gesture;
    /**
     * brightnessOverride is read by onBackPressed, where it decides whether the system brightness
     * setting is written on exit.
     */
    public Boolean repeatFlag=true,brightnessOverride=false;
    public AudioManager audioManager;
    public TextView secondTimeText,firstTimeText,songNameText,volumeText,sizeText,brightnessText;
    public SeekBar volumeSeekBar,brightnessSeekBar;
    public ImageView adImage,screenshotButton;
    public String videoPath,videoName;
    /**
     * savedPosition is in milliseconds; onPause fills it and onResume seeks to it.
     */
    public int orientation=2,savedPosition;
    public ArrayList<VideoItem> videoItems;
    /**
     * hideHandler runs the delayed hide of the controls, and hideRunnable holds the callback most
     * recently posted to it so a tap can cancel it.
     */
    public Handler hideHandler;
    public Runnable hideRunnable;
    public Context context;
    /**
     * Current pinch zoom factor applied to both axes of videoView; onScale multiplies it, so it
     * builds up across pinches until resetZoom sets it back to 1.0.
     */
    public float zoomScale = 1.0f;
    public ScaleGestureDetector scaleDetector;
    /**
     * isPlaying is the play or pause state the user chose, which a lifted finger restores.
     * seeking, adjustingVolume and zooming are set during a gesture so that onScroll keeps one
     * gesture from starting another, and all three are cleared on ACTION_UP.
     */
    public boolean isPlaying = true,muted = false,seeking = false,adjustingVolume = false,zooming = false;
    public Handler uiHandler;
    public int repeatMode=1;
    public Bitmap screenshot;

    /**
     * Scales videoView around its pivot as a pinch goes on; the detector is fed by onTouch.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Makes onScroll ignore volume, brightness and seek moves until the finger lifts.
            zooming = true;
            // The detector reports the factor since its last event, so multiplying compounds it: a
            // scale of 2.0 followed by a factor of 1.1 gives 2.2.
            zoomScale *= detector.getScaleFactor();
            // Clamps the zoom to between 0.1 and 10, so a wide pinch from 9.5 with factor 1.2
            // gives 10 rather than 11.4.
            zoomScale = Math.max(0.1f, Math.min(zoomScale, 10.0f));

            videoView.setScaleX(zoomScale);
            videoView.setScaleY(zoomScale);

            return true;
        }
    }

    @Override
    public void onBackPressed() {

        // When uiLockState is not 1, the back press is swallowed and the activity stays open.
        if(uiLockState ==1) {
            // Writes 0 to the system brightness setting before leaving, but only when
            // brightnessOverride has been set.
            if (brightnessOverride) {
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, 0);
            }
            super.onBackPressed(); }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this and the full-screen
        // flags come before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//hide title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//show full screen
        setContentView(R.layout.activity_playing_video);

        //assign all widgets
        videoView=findViewById(R.id.videoView2);
        playPauseButton=findViewById(R.id.fsPause);
        nextButton=findViewById(R.id.fsIncrem);
        previousButton=findViewById(R.id.fsDecr);
        backButton=findViewById(R.id.fsback);
        repeatButton=findViewById(R.id.fsRepeat);
        progressSeekBar=findViewById(R.id.fsSeekBar);
        songNameText=findViewById(R.id.fsSongName);
        firstTimeText=findViewById(R.id.fsFirstTime);
        secondTimeText=findViewById(R.id.fsSecondTime);
        videoFrame=findViewById(R.id.fsFLayout);
        rotateButton=findViewById(R.id.fsRotate);
        volumeText = findViewById(R.id.fsVolum);
        volumeSeekBar = findViewById(R.id.volumeSeelBar);
        brightnessText = findViewById(R.id.fsBrigh);
        brightnessSeekBar = findViewById(R.id.brightnesSeelBar);
        context = getApplicationContext();
        muteButton = findViewById(R.id.mute);
        detailsLayout = findViewById(R.id.fsDetails) ;
        soundPanel = findViewById(R.id.fsSound) ;
        controlsLayout = findViewById(R.id.fsControls) ;
        brightnessPanel = findViewById(R.id.fsBright) ;
        cropButton = findViewById(R.id.cropVideoSize) ;
        sizeText = findViewById(R.id.sizeText);
         screenshotButton = findViewById(R.id.takess);
        ImageView screenshotDisplay = findViewById(R.id.displaySS);
        screenshotHolder = findViewById(R.id.screenshotHolder);

        // Filled only by the MediaStore query below that matches videoSource.
        videoItems = new ArrayList<>();
        hideHandler =new Handler();
        // Hardware volume keys then change the music stream, the same stream that the volume bar
        // and the swipe gestures change.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Every touch on the frame goes to onTouch, which passes it to the two detectors created
        // next.
        videoFrame.setOnTouchListener(this);
        // The activity is both the gesture and the double-tap listener; a GestureDetector also
        // registers its listener for double taps when it implements OnDoubleTapListener, which is
        // how onDoubleTap and onSingleTapConfirmed get called.
        gesture = new GestureDetector(this,this);
        scaleDetector = new ScaleGestureDetector(this,new ScaleListener());

        // Only one of the two queries runs; both read the same columns into VideoItem objects and
        // close the cursor after the last row.
        if (videoSource == 1)

        {
            final String[] columns={MediaStore.Video.Media.DATA,MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,MediaStore.Video.Media.DATA};
            // Sorted by display name, A to Z.
            final String orderBy= MediaStore.Video.Media.DISPLAY_NAME+" ASC";
            Cursor cursor=getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    columns,null,null,orderBy);
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int resolvedPathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
            int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            String path;

            // Each row becomes one VideoItem; path and resolvedPath are read from the same DATA
            // column index.
            while (cursor.moveToNext()) {

                path =  cursor.getString(pathColumn);
                VideoItem videoItem = new VideoItem();
                videoItem.path=path;
                videoItem.title=cursor.getString(titleColumn);
                videoItem.bucket=cursor.getString(bucketColumn);
                videoItem.resolvedPath=cursor.getString(resolvedPathColumn);
                videoItems.add(videoItem);

            }
            cursor.close();
            // Read the same way in both branches, so it stays 0 when videoSource is neither 1 nor
            // 2.
            startPosition = getIntent().getIntExtra("pos", 0);
        }

        else
        if (videoSource == 2)
        {
            String vfolderName = bucketName;
            final String[] columns={MediaStore.Video.Media.DATA,MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,MediaStore.Video.Media.DATA};
            // Newest first, by the time the video was added.
            final String orderBy= MediaStore.Video.Media.DATE_ADDED +" DESC";
            // Only the bucket whose name equals bucketName exactly, case included.
            final String where = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?";
            final String[] whereArgs = {vfolderName};
            Cursor cursor=getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    columns,where,whereArgs,orderBy);
            // Writes the bucket being queried to the debug log under the tag "abc".
            Log.d("abc",vfolderName);
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int resolvedPathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
            int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            String path;

            while (cursor.moveToNext()) {
                path =  cursor.getString(pathColumn);
                VideoItem videoItem = new VideoItem();
                videoItem.path=path;
                videoItem.title=cursor.getString(titleColumn);
                videoItem.bucket=cursor.getString(bucketColumn);
                videoItem.resolvedPath=cursor.getString(resolvedPathColumn);
                videoItems.add(videoItem);

            }
            cursor.close();
            startPosition = getIntent().getIntExtra("pos", 0);
        }



        // The mute icon starts out matching whether the music stream volume is above zero.
        if (audioManager != null) {
            
            this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (this.currentVolume > 0) {
                muteButton.setImageResource(R.drawable.ic_noun_volume_2292097);
               
            } else {
                muteButton.setImageResource(R.drawable.ic_noun_volume_off_1597221);
                

            }

        }
        // taking brightness
        brightness = android.provider.Settings.System.getInt(
                getApplicationContext().getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);

        // The seek bar starts at the system brightness read just above, which falls back to 0 when
        // the setting cannot be read.
        brightnessSeekBar.setProgress(brightness);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));


        adImage=findViewById(R.id.ad_img);
        adImage.setOnClickListener(new OpenWebsiteListener(this));

        // The first video played is the one named by the "path" and "name" extras, not an entry
        // picked from videoItems.
        videoPath = getIntent().getStringExtra("path");

        videoName = getIntent().getStringExtra("name");
        songNameText.setText(videoName);
        videoView.setVideoPath(videoPath);
        videoView.start();
        // Set to 1 here and again in onResume, right after playback is started.
        playbackState=1;

        videoView.setOnErrorListener(new VideoErrorListener(this));

        // The runnable is kept in hideRunnable so the tap handlers can cancel it with
        // removeCallbacks before scheduling their own.
        hideHandler.postDelayed(hideRunnable=new PlaybackLoopRunnable(this), 4000L);

        final DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        originalHeight = 2000;
        originalWidth = 2000;
        //play next video
        nextButton.setOnClickListener(new NextVideoListener(this));

        previousButton.setOnClickListener(new PreviousVideoListener(this));

        playPauseButton.setOnClickListener(new PlayPauseListener(this));

        backButton.setOnClickListener(new CloseActivityListener(this));

        videoView.setOnCompletionListener(new VideoCompletionListener(this));

        repeatButton.setOnClickListener(new RepeatClickListener(this));

        rotateButton.setOnClickListener(new OrientationToggleListener(this));

        cropButton.setOnClickListener(new ZoomModeListener(this));

        //mute click event
        muteButton.setOnClickListener(new VolumeToggleListener(this));

        screenshotButton.setOnClickListener(new ScreenshotClickListener(this));

        // updateProgress posts to this handler, so it has to exist before anything can call
        // updateProgress.
        uiHandler = new Handler();
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        progressSeekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));


        // Any exception from the audio service is ignored here, leaving the volume bar with its
        // layout defaults and no listener.
        try{
            audioManager = (AudioManager) getSystemService( Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
            // The bar's range is the stream's step count, so one step of progress equals one
            // volume step.
            volumeSeekBar.setMax(maxVolume);
            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        }
        catch (Exception e){
        }
       
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onTouch(View v,MotionEvent event) {
        // Both detectors see every event, so a pinch also reaches the gesture detector; the
        // zooming flag is what makes onScroll ignore it.
        gesture.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);  // Pass event to zoom detector


        // Masked ACTION_UP arrives only when the last finger lifts; a second finger leaving a
        // pinch gives ACTION_POINTER_UP instead, so the flags stay set until the whole gesture
        // ends.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Touch ended
            seeking = false;
            adjustingVolume = false;
            zooming = false;

            volumeText.setVisibility(View.GONE);
            brightnessText.setVisibility(View.GONE);
            brightnessPanel.setVisibility(View.GONE);
            soundPanel.setVisibility(View.GONE);


            // A horizontal drag pauses the video while seeking, so this brings playback back to
            // what the user last chose: it plays again unless isPlaying was cleared by a double
            // tap.
            if (isPlaying)
                videoView.start();
            else videoView.pause();
            updateProgress();
        }




        // Always consuming the event keeps the MOVE and UP events of the gesture coming to this
        // listener, whatever the detectors return.
        return true;
    }

    /**
     * Hides all six controls, including the mute, repeat and screenshot buttons that showControls
     * leaves as they are.
     */
    @SuppressLint("WrongConstant")
    public void hideControls() {
              controlsLayout.clearAnimation();
              detailsLayout.clearAnimation();
              rotateButton.clearAnimation();
              muteButton.clearAnimation();
              screenshotButton.clearAnimation();

        controlsLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        rotateButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        repeatButton.setVisibility(View.GONE);
        screenshotButton.setVisibility(View.GONE);

        controlsState=1;
    }

    /**
     * Does nothing while the video is not playing. Otherwise it posts a refresh which first calls
     * updateProgress again, so the refresh keeps rescheduling itself for as long as the video
     * plays and stops once it is paused or finished.
     */
    public void updateProgress() {
        if (videoView.isPlaying()) {
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                updateProgress();
                progressSeekBar.setProgress(videoView.getCurrentPosition());

                String currentTime = formatTime(videoView.getCurrentPosition());
                firstTimeText.setText(currentTime);

                // Remaining time is duration minus position: at 95000 of 215000 ms it shows "-
                // 2:00".
                String timeRemainingStr = formatTime(videoView.getDuration() - videoView.getCurrentPosition());
                secondTimeText.setText("- " + timeRemainingStr);
                

            }
        };

            // A 1 ms delay, so the refresh runs on the next pass of uiHandler's looper rather than
            // inline.
            uiHandler.postDelayed(myRunnable,1);
    }}

    /**
     * Shows the control bar, details and rotate button and slides the bar and rotate button back
     * to translation 0 over 300 ms while the details fade in over 600 ms; it does not schedule a
     * hide.
     */
    public final void showControls() {

        controlsLayout.clearAnimation();
        detailsLayout.clearAnimation();
        controlsLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
        rotateButton.setVisibility(View.VISIBLE);
                rotateButton.animate().translationY(0)
                        .setDuration(300);

                controlsLayout.animate().translationY(0)
                        .setDuration(300);


              detailsLayout.animate().alpha(1.0f).setDuration(600);
        rotateButton.clearAnimation();
        controlsState = 2;
        


    }

   
    /**
     * These return values do not decide whether the touch is consumed, since onTouch always
     * returns true.
     */
    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    // Callback: The user presses and holds the screen
    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Puts the view back to its natural size; the next pinch then starts multiplying from 1.0.
     */
    public void resetZoom() {
        // Reset zoom scale to 1.0f
        zoomScale = 1.0f;

        // Reset scale X and Y of the VideoView
        videoView.setScaleX(zoomScale);
        videoView.setScaleY(zoomScale);
    }


    
    /**
     * The position is captured while playing or paused by the user. Otherwise, as while a video
     * loads, the earlier savedPosition is kept.
     */
    @Override
    public void onPause() {
        super.onPause();
        // check if video is playing, or paused by the user
        if (videoView.isPlaying() || !isPlaying) {
            // get current position of video in milliseconds
            savedPosition = videoView.getCurrentPosition();
        }
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the same keys that onSaveInstanceState writes.
        super.onRestoreInstanceState(savedInstanceState);
        // retrieve the stored variables
        videoPath = savedInstanceState.getString("path");
        savedPosition = savedInstanceState.getInt("pos");
        // Falls back to 1 when "ind" is missing, not to the field's initial value of 2.
        orientation=savedInstanceState.getInt("ind",1);
        // set video path and seek to saved position
        videoView.setVideoPath(videoPath);
        videoView.seekTo(savedPosition);

        // start playing video from saved position
        videoView.start();
    }

    /**
     * This always restarts playback and shows the pause icon, even if the video was paused before
     * leaving, and marks it playing so that the next touch does not pause it.
     */
    @Override
    public void onResume() {
        // After a restore, onRestoreInstanceState has already set videoPath and savedPosition, so
        // this reloads the same file and seeks to the saved point; on a first start savedPosition
        // is still 0.
        super.onResume();
        // set video path and seek to saved position
        videoView.setVideoPath(videoPath);
        videoView.seekTo(savedPosition);
        // start playing video from saved position
        videoView.start();
        playPauseButton.setImageResource(R.drawable.ic_noun_pause_1948207);
        playbackState=1;
        isPlaying = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // store the variables we need to save
        outState.putString("path", videoPath);
        // Stores the live position at save time rather than savedPosition.
        outState.putInt("pos", videoView.getCurrentPosition());
        outState.putInt("ind", orientation);
       


    }
    
    @SuppressLint("WrongConstant")
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY) {
        // The half-way split uses the frame's width with integer division, so a width of 1081 px
        // splits at 540.
        int width = this.videoFrame.getWidth();
        if (this.uiLockState == 1) {
            // Right half: volume, left half: brightness, horizontal: seek
            if (distanceY > 11.0f && e1.getX() > ((float) (width / 2))) {
                if (this.seeking || this.zooming) {
                    return true;
                }
                this.adjustingVolume = true;
                // The bar and label are then set from the volume read back from AudioManager, so
                // they show the level the stream actually has.
                this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, 0);
                this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                this.volumeText.setText("" + this.volumeSeekBar.getProgress());
                this.volumeText.setVisibility(View.VISIBLE);
                this.soundPanel.setVisibility(View.VISIBLE);
                this.brightnessPanel.setVisibility(View.GONE);
                if (this.audioManager == null) {
                    return true;
                }
                this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (this.currentVolume > 0) {
                    this.muteButton.setImageResource(R.drawable.ic_noun_volume_2292097);
                } else {
                    this.muteButton.setImageResource(R.drawable.ic_noun_volume_off_1597221);
                }
                return true;
            }
            // y is the downward movement since the last event, so the next branch lowers the
            // volume one step per event that moves more than 11 px down.
            float y = -distanceY;
            if (y > 11.0f && e1.getX() > ((float) (width / 2))) {
                if (this.seeking || this.zooming) {
                    return true;
                }
                this.adjustingVolume = true;
                this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1, 0);
                this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                this.volumeText.setText("" + this.volumeSeekBar.getProgress());
                this.soundPanel.setVisibility(View.VISIBLE);
                this.volumeText.setVisibility(View.VISIBLE);
                this.brightnessPanel.setVisibility(View.GONE);
                if (this.audioManager == null) {
                    return true;
                }
                this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (this.currentVolume > 0) {
                    this.muteButton.setImageResource(R.drawable.ic_noun_volume_2292097);
                   
                } else {
                    this.muteButton.setImageResource(R.drawable.ic_noun_volume_off_1597221);
                   
                }
                return true;
            }
            // The left half drives the brightness seek bar in steps of 2 instead; adjustingVolume
            // is set here too so a vertical brightness drag cannot turn into a seek.
            if (distanceY > 11.0f && e1.getX() < ((float) (width / 2))) {
                if (this.seeking || this.zooming) {
                    return true;
                }
                this.adjustingVolume = true;
                this.soundPanel.setVisibility(View.GONE);
                // setProgress keeps the value inside the bar's range and notifies the
                // BrightnessSeekListener attached in onCreate.
                this.brightnessSeekBar.setProgress(this.brightnessSeekBar.getProgress() + 2);
                // The label shows the progress divided by 6 with integer division, so progress 152
                // shows 25.
                this.brightnessText.setText("" + (this.brightnessSeekBar.getProgress() / 6));
                this.brightnessPanel.setVisibility(View.VISIBLE);
                this.brightnessText.setVisibility(View.VISIBLE);
                return true;
            }
            if (y > 11.0f && e1.getX() < ((float) (width / 2))) {
                if (this.seeking || this.zooming) {
                    return true;
                }
                this.adjustingVolume = true;
                this.soundPanel.setVisibility(View.GONE);
                this.brightnessPanel.setVisibility(View.VISIBLE);
                this.brightnessSeekBar.setProgress(this.brightnessSeekBar.getProgress() - 2);
                this.brightnessText.setText("" + (this.brightnessSeekBar.getProgress() / 6));
                this.brightnessText.setVisibility(View.VISIBLE);
                return true;
            }
            // Reached only when no vertical move of more than 11 px applied, or a touch at exactly
            // the split point. A positive distanceX means the finger moved left, which seeks; a
            // move right of more than 1 px only shows the controls and refreshes the progress.
            if (distanceX <= 1.0f || this.adjustingVolume || this.zooming) {
                if (-distanceX > 1.0f && !this.adjustingVolume && !this.zooming) {
                    showControls();
                    updateProgress();
                }
            } else {
                // Playback is paused for the drag; the ACTION_UP branch of onTouch restarts it
                // according to isPlaying.
                this.seeking = true;
                videoView.pause();
                // Each scroll event steps back by an amount that depends on the duration: 90 ms
                // under 30 s, 150 ms under 60 s, 250 ms under 120 s, and 600 ms for anything
                // longer. A 45 s video moves back 150 ms per event.
                if (this.videoView.getDuration() < 180000) {
                    if (this.videoView.getDuration() < 30000) {
                        this.videoView.seekTo(this.videoView.getCurrentPosition() - 90);
                    } else if (this.videoView.getDuration() < 60000) {
                        this.videoView.seekTo(this.videoView.getCurrentPosition() - 150);
                    } else if (this.videoView.getDuration() < 120000) {
                        this.videoView.seekTo(this.videoView.getCurrentPosition() - 250);
                    } else {
                        this.videoView.seekTo(this.videoView.getCurrentPosition() - 600);
                    }
                } else {
                    this.videoView.seekTo(this.videoView.getCurrentPosition() - 600);
                }
                showControls();
                updateProgress();
            }
        }
        return true;
    }
    @Override
    public void onShowPress(MotionEvent e) {
        
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        
        return false;
    }

    /**
     * Only when uiLockState is 1 does the tap act on playback, but the four-second hide is
     * rescheduled in either case.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (this.uiLockState == 1) {
            this.soundPanel.setVisibility(View.GONE);
            this.brightnessPanel.setVisibility(View.GONE);
            // Half the display width in pixels, taken from the display metrics rather than from
            // the frame, unlike onScroll.
            float width = ((float) getResources().getDisplayMetrics().widthPixels) / 2.0f;
            if (e.getX() > width) {
                // Further than 200 px right of the centre jumps forward 10 s; nearer the centre
                // toggles play and pause. On a 1080 px display the centre is 540, so a tap at 800
                // seeks and a tap at 600 toggles. A tap exactly on the centre matches neither
                // side.
                if (e.getX() > width + 200.0f) {
                    this.videoView.seekTo(this.videoView.getCurrentPosition() + 10000);
                } else if (this.isPlaying) {
                    this.videoView.pause();
                    playPauseButton.setImageResource(R.drawable.ic_noun_play_1192898);
                    this.isPlaying = false;
                } else {
                    this.videoView.start();
                    playPauseButton.setImageResource(R.drawable.ic_noun_pause_1948207);
                    this.isPlaying = true;
                }
                updateProgress();
            }
            if (e.getX() < width) {
                if (e.getX() < width - 200.0f) {
                    this.videoView.seekTo(this.videoView.getCurrentPosition() - 10000);
                } else if (this.isPlaying) {
                    this.videoView.pause();
                    playPauseButton.setImageResource(R.drawable.ic_noun_play_1192898);
                    this.isPlaying = false;
                } else {
                    this.videoView.start();
                    playPauseButton.setImageResource(R.drawable.ic_noun_pause_1948207);
                    this.isPlaying = true;
                }
                updateProgress();
            }
        }
        // The earlier hide callback is removed first, so only one hide is pending after a double
        // tap.
        hideHandler.removeCallbacks(hideRunnable);
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        };
        hideRunnable = myRunnable;
        this.hideHandler.postDelayed(myRunnable, 4000L);
        return true;
    }
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * Toggles the controls for a single tap that was not the start of a double tap; the brightness
     * and volume panels are hidden even when uiLockState is not 1.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        this.brightnessPanel.setVisibility(View.GONE);
        this.soundPanel.setVisibility(View.GONE);
        if (uiLockState == 1) {
            // When hidden, all six controls are shown and a hide is posted after 4 s; this branch
            // does not remove a hide that may still be pending.
            if (controlsState == 1) {
                rotateButton.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
                muteButton.setVisibility(View.VISIBLE);
                repeatButton.setVisibility(View.VISIBLE);
                screenshotButton.setVisibility(View.VISIBLE);

                controlsState = 2;
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        hideControls();
                    }
                };
                hideRunnable = myRunnable;
                this.hideHandler.postDelayed(myRunnable, 4000L);
            }
            else {
                controlsLayout.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.GONE);
                rotateButton.setVisibility(View.GONE);
                muteButton.setVisibility(View.GONE);
                repeatButton.setVisibility(View.GONE);
                screenshotButton.setVisibility(View.GONE);
                controlsState = 1;
                // Hiding by tap cancels the pending auto-hide, so controls shown later are not
                // hidden early by an old callback.
                hideHandler.removeCallbacks(hideRunnable);

            }
        }
        return true;
    }

    // Convert time duration from milliseconds to minutes and seconds
    @SuppressWarnings("boxing")
    public String formatTime(int timeMillis) {
        // Integer division drops the milliseconds, and minutes are not wrapped into hours: 125430
        // ms gives "2:05" and 3725000 ms gives "62:05".
        int timeSeconds = timeMillis / 1000;
        int minutes = timeSeconds / 60;
        int seconds = timeSeconds % 60;
        String timeString = String.valueOf(minutes) + ":";
        // Seconds under 10 get a leading zero, so 61000 ms is "1:01" rather than "1:1".
        if (seconds < 10) {
            timeString += "0" + String.valueOf(seconds);
        } else {
            timeString += String.valueOf(seconds);
        }
        return timeString;
    }

    /**
     * Hides sizeText 700 ms after the call; the new Handler uses the calling thread's looper, so
     * this has to be called from a thread that has one, such as the UI thread.
     */
    public void hideSizeText() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                sizeText.setVisibility(View.GONE);
            }
        }, 700);

    }
    
}
