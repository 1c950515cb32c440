/*
 * A general object whose behavior depends on which constructor filled value. It is a Glide stream
 * encoder when value is an ArrayPool, a registry of class names to task names when it is a map, an
 * observer set when it is a set, and a popup callback holder for the Boolean constructor. Each
 * method casts value to the type it needs, so a method works only on an instance built with the
 * matching value. getInstance lazily creates one shared kind 0 instance, which holds a
 * LinkedHashMap and serves the task registry.
 */
package app.storage;

import android.app.Activity;
import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import rf.PopupCallback;

import se.Provider;

import okhttp3.Route;

import logging.Logger;

public class DataEncoder implements Encoder, Provider  {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile DataEncoder instance ;

    public final int kind;
    public Object value;
    /**
     * Stores any value with an explicit kind; the caller must pair the two the way the methods
     * expect.
     */
    public DataEncoder(Object o, int i) {
        kind = i;
        value = o;
    }
    public static DataEncoder getInstance() {
        if (instance == null) {
            synchronized (DataEncoder.class) {
                if (instance == null) {
                    instance = new DataEncoder(0);
                }
            }
        }

        return instance;
    }

    /**
     * Needs an instance built with kind 4, whose value is a LinkedHashSet.
     */
    public synchronized void removeCallback(Route observer) {
        ((Set<Route>)value).remove(observer);
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream is = (InputStream) data;
        OutputStream os = null;

        // Borrows a 65536-byte buffer from the pool; the finally block returns it on every path.
        final byte[] buffer = ((ArrayPool) value).get(65536, byte[].class);
        boolean success = false;
        try {
            os = new FileOutputStream(file);
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            // Closing inside try makes a close failure count as a failed encode; the second close
            // in finally is then harmless.
            os.close();
            success = true;
        } catch (IOException e) {
            // A failure is logged only when debug logging is enabled for the tag, and the method
            // returns false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            ((ArrayPool) value).put(buffer);
        }
        return success;
    }

    /**
     * Returns the stored task name, an empty string when the class is registered with a null name,
     * and null when the class is not registered.
     */
    public String getTaskName(Class cls) {
        String name = ((HashMap<String,String>)value).get(cls.getName());
        if(name == null) {
            if(((HashMap<String,String>)value).containsKey(cls.getName()))
                return "";
        }
        return name;
    }

    /**
     * Removes the activity class's entry, then logs each remaining key joined to its task name,
     * one per line.
     */
    public void popActivityTask(Activity act) {
        ((HashMap<String,String>)value).remove(act.getClass().getName());

        Iterator it = ((HashMap<String,String>)value).keySet().iterator();
        StringBuffer buf = new StringBuffer();
        while(it.hasNext()) {
            String key = (String) it.next();
            buf.append(key).append(((HashMap<String,String>)value).get(key)).append("\n");
        }
        Logger.log("xctag517>>>  popActivityTask:%s", buf.toString());
    }

    /**
     * Adds or replaces the task name for the activity's class, so a second push for the same class
     * overwrites the first.
     */
    public void pushActivityTask(Activity act, String taskname) {
        ((HashMap<String,String>)value).put( act.getClass().getName(),taskname);
        Iterator it = ((HashMap<String,String>)value).keySet().iterator();
        StringBuffer buf = new StringBuffer();
        while(it.hasNext()) {
            String key = (String) it.next();
            buf.append(key).append(((HashMap<String,String>)value).get(key)).append("\n");
        }
        Logger.log("xctag517>>>  pushActivityTask:%s", buf.toString());
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 3 wraps a string value in angle brackets, so "abc" gives "<abc>"; other kinds
            // use the default Object form.
            case 3:  StringBuilder p = new StringBuilder().append('<');
                p.append((String)value);
                p.append('>');
                return p.toString();
            default: return super.toString();
        }
    }

    /**
     * Kind 4 starts with an empty insertion-ordered set; every other kind starts with an empty
     * insertion-ordered map, which the task methods read as a HashMap.
     */
    public DataEncoder(int i) {
        kind = i;
        switch (i) {
            case 4:  value = new LinkedHashSet();
                break;
            default: value = new LinkedHashMap();
                break;
        }
    }

    /**
     * Kind 2 holds a popup callback built from the unboxed flag, so a null flag throws
     * NullPointerException.
     */
    public DataEncoder(Boolean flag) {
        kind = 2;
        value = new PopupCallback(flag.booleanValue());
    }


}
