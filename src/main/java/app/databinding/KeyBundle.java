/*
 * Carries four untyped slots that hold either views of a key layout or three 32-byte keys with a
 * CurvePoint. toBytes flattens the key form into one 96-byte array.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import curve.CurvePoint;

/**
 * Holds either a root layout and three views, or, from the byte-array constructor, three 32-byte
 * arrays plus a CurvePoint in root.
 */
public class KeyBundle {
    /**
     * The slots are Object so one holder serves both forms; toBytes casts three of them to byte[]
     * and works only after the byte-array constructor.
     */
    public Object root;
    public Object keyFirst;
    public Object keySecond;
    public Object keyThird;

    public KeyBundle(ConstraintLayout root, View keyFirst, ConstraintLayout keySecond, TextView keyThird) {
     this.root=root;
     this.keyFirst=keyFirst;
     this.keySecond=keySecond;
     this.keyThird=keyThird;
    }

    /**
     * Uses the same slots as the other view constructor, but here the Button goes in keySecond and
     * the TextView in keyThird.
     */
    public KeyBundle(ConstraintLayout parent2, ImageView keyFirst,  TextView keyThird, Button keySecond) {
        this.root=parent2;
        this.keyFirst=keyFirst;
        this.keyThird=keyThird;
        this.keySecond=keySecond;
    }

    public KeyBundle() {
    }

    /**
     * Each key becomes a fresh 32-byte copy. A 33-byte input drops byte 0 and keeps bytes 1 to 32,
     * and a 32-byte input is copied whole. A shorter input makes arraycopy throw
     * ArrayIndexOutOfBoundsException, and a null one throws NullPointerException. key2 lands in
     * keyThird and key3 in keySecond.
     */
    public KeyBundle(byte[] key1, byte[] key2, byte[] key3, CurvePoint config) {
        keyFirst = new byte[32];

        // longer inputs carry one leading byte that is skipped
        if( key1.length > 32 ){
            System.arraycopy( key1,1, keyFirst,0,32);

        }else{
            System.arraycopy( key1,0, keyFirst,0,32);
        }

        keyThird = new byte[32];

        if( key2.length > 32 ){
            System.arraycopy( key2,1, keyThird,0,32);
        }else{
            System.arraycopy( key2,0, keyThird,0,32);
        }

        keySecond = new byte[32];

        if( key3.length > 32 ){
            System.arraycopy( key3,1, keySecond,0,32);
        }else{
            System.arraycopy( key3,0, keySecond,0,32);
        }
        root = config;
    }

    /**
     * The output order is keySecond, keyFirst, keyThird; for the byte-array constructor that means
     * key3, key1 and key2 at offsets 0, 32 and 64. A bundle holding views makes the casts throw
     * ClassCastException.
     */
    public byte[] toBytes(){

        byte[] ret = new byte[32*3];

        System.arraycopy( (byte[]) keySecond ,0, ret,0,32);
        System.arraycopy( (byte[]) keyFirst ,0, ret,32,32);
        System.arraycopy( (byte[]) keyThird,0, ret,64,32);

        return ret;
    }
}
