/*
 * Public, mutable String fields, one per icon, each preset to a one-character text glyph. Several
 * glyphs repeat ("B", "U", "W", "S", "+", "<" each appear twice), so a glyph alone cannot tell two
 * icons apart. The fields can be reassigned from outside at any time.
 */
package com.renbevia.sportsbookModule.controllers.containers;

/**
 * Icon glyphs, one field per icon. The values are placeholder text glyphs.
 */
public class IconsConteyner {
    /**
     * Same glyph as icon_iconset_my_bets.
     */
    public String icon_bonus = "B";
    public String icon_get_bet_status = "?";
    public String icon_icons_our_apps = "A";
    /**
     * Same glyph as icon_iconset_prev_page.
     */
    public String icon_iconset_back = "<";
    public String icon_iconset_betslips = "S";
    public String icon_iconset_cash = "$";
    public String icon_iconset_date = "D";
    /**
     * Same glyph as icon_person_add.
     */
    public String icon_iconset_deposit = "+";
    public String icon_iconset_feature = "*";
    public String icon_iconset_games = "G";
    public String icon_iconset_history = "H";
    public String icon_iconset_info_bg = "i";
    public String icon_iconset_message = "M";
    public String icon_iconset_my_bets = "B";
    public String icon_iconset_next_page = ">";
    public String icon_iconset_open_page = "v";
    public String icon_iconset_prev_page = "<";
    public String icon_iconset_settings = "S";
    public String icon_iconset_sign_in = "I";
    public String icon_iconset_sign_out = "O";
    public String icon_iconset_user = "U";
    public String icon_iconset_user_circle = "U";
    /**
     * Same glyph as icon_whatsapp_logo.
     */
    public String icon_iconset_wallet = "W";
    public String icon_iconset_withdraw = "-";
    public String icon_live_chat = "C";
    public String icon_person_add = "+";
    public String icon_promotion = "P";
    public String icon_whatsapp_logo = "W";
    /**
     * These last two fields use the sp_icons_ prefix rather than icon_.
     */
    public String sp_icons_ok = "x";
    public String sp_icons_circle_line = "o";
}
