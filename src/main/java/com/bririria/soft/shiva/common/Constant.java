/*
 * Holds fixed string values as public static final fields: an ad unit identifier, the address of a
 * remote counter file, and a promotional message with its header.
 */
package com.bririria.soft.shiva.common;

/**
 * Has no instance state; every member is a compile-time constant read through the class name.
 */
public class Constant {
    /**
     * Replace with your own banner ad unit id.
     */
    public static final String ADMOB_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //Replace the link where you placed the counter file
    public static final String MOCHAHOST_WORSHIP_COUNT_LOCATION = "http://counter.example/android/lord_shiva/count.txt";


    /**
     * The sentences are joined with newline separators, and the store link must stay last because
     * the sentence before it points to the link below.
     */
    public static final String SHARE_MESSAGE =
            "Believe it or not - This app is for those who want to worship Lord Shiva everyday.\n" +
            "Lord Shiva is the one who gives blessing to wishes of the devotees faster than any other gods.\n" +
            "Unlike other gods, he needs no ornaments or gold for decoration.\n" +
            "Not even a beautiful cloth is required. Just a bilva patra, garland and fruits are sufficient.\n" +
            "Those Who willing to achieve spiritual progress and achieve high goals in life should worship Lord Shiva.\n" +
            "Do a regular prayer to Lord Shiva through this app every morning and evening. It’s FREE. Click below link to install it.\n" +
            "https://play.google.com/store/apps/details?id=com.bririria.soft.shiva";

    /**
     * Short heading text kept separate from the message body.
     */
    public static final String SHARE_MESSAGE_HEADER = "Share for better development";
}
