/*
 * Loads seventeen images from the jar into public static fields when an instance is built, so
 * other code reads them through the class rather than through the instance.
 */
import javax.microedition.lcdui.Image;

/**
 * The tile images 1..15, the restart bar and the congratulation, loaded from the jar's resources.
 * The art is missing: each is a blank placeholder of one plain colour.
 */
public class im {

    /**
     * Each field stays null until the constructor has run and reached its load.
     */
    public static Image       img1;
    public static Image       img2;
    public static Image       img3;
    public static Image       img4;
    public static Image       img5;
    public static Image       img6;
    public static Image       img7;
    public static Image       img8;
    public static Image       img9;
    public static Image       img10;
    public static Image       img11;
    public static Image       img12;
    public static Image       img13;
    public static Image       img14;
    public static Image       img15;
    public static Image       bar;
    public static Image       imgcong;

    /**
     * Every construction loads all the images again and replaces the shared fields.
     */
    public im () {

       // One try covers every load, so the first failing createImage skips all loads after it and
       // its exception is swallowed, leaving those fields null or at earlier values.
       try {
                // The leading slash makes each name a path from the jar's root.
                img1    = Image.createImage("/img1.png");
                img2    = Image.createImage("/img2.png");
                img3    = Image.createImage("/img3.png");
                img4    = Image.createImage("/img4.png");
                img5    = Image.createImage("/img5.png");
                img6    = Image.createImage("/img6.png");
                img7    = Image.createImage("/img7.png");
                img8    = Image.createImage("/img8.png");
                img9    = Image.createImage("/img9.png");
                img10   = Image.createImage("/img10.png");
                img11   = Image.createImage("/img11.png");
                img12   = Image.createImage("/img12.png");
                img13   = Image.createImage("/img13.png");
                img14   = Image.createImage("/img14.png");
                img15   = Image.createImage("/img15.png");
                bar     = Image.createImage("/bar.png");
                imgcong = Image.createImage("/imgcong.png");
       }
       catch (Exception e){

       }

    }

}
