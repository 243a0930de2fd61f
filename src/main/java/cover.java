import javax.microedition.lcdui.Image;

/**
 * The cover, with its Start and Exit buttons, and the rules, loaded from the jar's resources. The
 * art is missing: each is a blank placeholder of one plain colour.
 */
public class cover {

    public static Image       imgcover;
    public static Image       imgrule;

    public cover () {

       try {
                imgcover = Image.createImage("/imgcover.png");
                imgrule  = Image.createImage("/imgrule.png");
       }
       catch (Exception e){

       }

    }

}
