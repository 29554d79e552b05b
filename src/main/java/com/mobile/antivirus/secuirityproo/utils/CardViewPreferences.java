/*
 * Sets the two cards' visibility from the saved options: a card is GONE while its option is on.
 * Since missing keys read as true, both cards stay hidden until an option is saved as false.
 */
package com.mobile.antivirus.secuirityproo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.view.View;

import com.mobile.antivirus.secuirityproo.Constant.Constant;

/**
 * Shows the offer card of an option only while that option is off.
 */
public class CardViewPreferences {
    public static void getCardPreference(Context context, CardView screenLockCard, CardView smartChargeCard) {
        SharedPreferences mainDb = context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
        screenLockCard.setVisibility(mainDb.getBoolean(Constant.ENABLE_SCREEN_LOCK, true) ? View.GONE : View.VISIBLE);
        smartChargeCard.setVisibility(mainDb.getBoolean(Constant.ENABLE_SMART_CHARGE, true) ? View.GONE : View.VISIBLE);
    }
}
