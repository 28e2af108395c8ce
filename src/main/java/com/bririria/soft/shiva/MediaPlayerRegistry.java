/*
 * One static list of media players that MainActivity registers, restarts and releases.
 */
package com.bririria.soft.shiva;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerRegistry {
    
    public static List<MediaPlayer> mList = new ArrayList<MediaPlayer>();
}
