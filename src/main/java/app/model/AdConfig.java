/*
 * Plain holder of four public string fields, with no behaviour of its own.
 */
package app.model;

public class AdConfig {
   public String label ;
   public String caption ;
   public String url ;
   public String download_url ;

}
