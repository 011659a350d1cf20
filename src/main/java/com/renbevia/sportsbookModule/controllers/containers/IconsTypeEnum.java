/*
 * Names the icons as thirty constants, sorted alphabetically by name. ordinal() follows this
 * declaration order, so inserting a constant anywhere but the end shifts the ordinals of every
 * constant after it.
 */
package com.renbevia.sportsbookModule.controllers.containers;

/**
 * Icon kinds; each name matches the glyph field of the same name in IconsConteyner.
 */
public enum IconsTypeEnum {
    icon_bonus,
    icon_get_bet_status,
    icon_icons_our_apps,
    icon_iconset_back,
    icon_iconset_betslips,
    icon_iconset_cash,
    icon_iconset_date,
    icon_iconset_deposit,
    icon_iconset_feature,
    icon_iconset_games,
    icon_iconset_history,
    icon_iconset_info_bg,
    icon_iconset_message,
    icon_iconset_my_bets,
    icon_iconset_next_page,
    icon_iconset_open_page,
    icon_iconset_prev_page,
    icon_iconset_settings,
    icon_iconset_sign_in,
    icon_iconset_sign_out,
    icon_iconset_user,
    icon_iconset_user_circle,
    icon_iconset_wallet,
    icon_iconset_withdraw,
    icon_live_chat,
    icon_person_add,
    icon_promotion,
    /**
     * The two sp_icons constants carry an extra "new_" in their names and keep the alphabetical
     * order, sitting between icon_promotion and icon_whatsapp_logo.
     */
    icon_sp_icons_new_circle_line,
    icon_sp_icons_new_ok,
    icon_whatsapp_logo
}
