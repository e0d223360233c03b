import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The game's resources and device services: images by name, the music and its sound switch, random
 * rolls and the saved progress.
 */
public final class ResourceManager
{
    /**
     * Name of the record store that holds the saved progress in its one record.
     */
    private static final String STORE_NAME = "runner";
    /**
     * Images loaded since the last clearCache, by name, so that each paint loads a file once.
     */
    private static Hashtable images = new Hashtable();
    /**
     * Source of every roll of randomInt.
     */
    private static Random random = new Random();
    /**
     * The sound switch, set on the sound prompt and the options screen.
     */
    private static boolean soundEnabled = false;
    /**
     * The music playing now, or null.
     */
    private static Player music;

    /**
     * Returns the image "/name.png", loading it on the first call since the last clearCache. A
     * failed load is printed and gives null.
     */
    public static Image loadImage(String name)
    {
        Image image = (Image)ResourceManager.images.get(name);
        if (image == null)
        {
            try
            {
                image = Image.createImage("/" + name + ".png");
                ResourceManager.images.put(name, image);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return image;
    }

    /**
     * Drops every cached image; the game calls it on each screen change.
     */
    public static void clearCache()
    {
        ResourceManager.images.clear();
    }

    /**
     * Returns a uniform whole number from min to max, both included.
     */
    public static int randomInt(int min, int max)
    {
        return min + ResourceManager.random.nextInt(max - min + 1);
    }

    /**
     * Switches the sound on or off.
     */
    public static void setSoundEnabled(boolean enabled)
    {
        ResourceManager.soundEnabled = enabled;
    }

    /**
     * Tells whether the sound is on.
     */
    public static boolean isSoundEnabled()
    {
        return ResourceManager.soundEnabled;
    }

    /**
     * When the sound is on, plays "/name.mid" loopCount times (-1 for ever) in place of the music
     * playing now. A media error is printed, never thrown.
     */
    public void playMusic(String name, byte loopCount)
    {
        if (!ResourceManager.soundEnabled) return;
        ResourceManager.stopMusic();
        try
        {
            ResourceManager.music = Manager.createPlayer(getClass().getResourceAsStream("/" + name + ".mid"), "audio/midi");
            ResourceManager.music.setLoopCount(loopCount);
            ResourceManager.music.start();
        }
        catch (IOException | MediaException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the music playing now, if any.
     */
    public static void stopMusic()
    {
        if (ResourceManager.music != null)
        {
            ResourceManager.music.close();
            ResourceManager.music = null;
        }
    }

    /**
     * Fills the slots from the saved record; before any save it leaves them as they are.
     */
    public static void loadProgress(int[] slots)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(ResourceManager.STORE_NAME, true);
            if (store.getNumRecords() > 0)
            {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                for (int i = 0; i < slots.length; i++)
                {
                    slots[i] = in.readInt();
                }
            }
            store.closeRecordStore();
        }
        catch (IOException | RecordStoreException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Saves all the slots in the one record, replacing what it held.
     */
    public static void saveProgress(int[] slots)
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < slots.length; i++)
            {
                out.writeInt(slots[i]);
            }
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(ResourceManager.STORE_NAME, true);
            if (store.getNumRecords() == 0)
            {
                store.addRecord(data, 0, data.length);
            }
            else
            {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch (IOException | RecordStoreException e)
        {
            e.printStackTrace();
        }
    }
}
