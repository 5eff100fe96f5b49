/*
 * Ad provider choices; AdsPreferences persists the ordinal, so constant order matters.
 */
package com.zaltano.armor.newmod.enums;

public enum AdsType {
    NULL,
    APPODEAL,
    ADMOB
}
