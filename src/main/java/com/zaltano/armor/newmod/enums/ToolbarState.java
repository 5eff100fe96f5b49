/*
 * Three toolbar modes, main, about and help, with no behaviour of their own.
 */
package com.zaltano.armor.newmod.enums;

public enum ToolbarState {
    MAIN,
    ABOUT,
    HELP
}
