/*
 * Serializable holder for one video's paths, title and folder bucket, filled per media-store row.
 */
package app.model;

import java.io.Serializable;

public class VideoItem implements Serializable {
   public String path ;
   public String title ;
   public String bucket ;
   public String resolvedPath ;

}
