package com.meetme.sweetchat.randochat.meetpeople;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one preferences file: theme name, night mode, premium flag, locale
 * code, whether the language screen was passed, and whether onboarding is still to come.
 */
public class SharedPrefs {
  private static final String FILE_NAME = "app_prefs";
  private static final String KEY_THEME = "theme";
  private static final String KEY_NIGHT_MODE = "nightMode";
  private static final String KEY_PREMIUM = "premium";
  private static final String KEY_LANGUAGE = "language";
  private static final String KEY_LANGUAGE_CHOSEN = "language_2";
  private static final String KEY_FIRST_RUN = "firstRun";

  private final SharedPreferences prefs;

  public SharedPrefs(Context context) {
    prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
  }

  /**
   * The theme name saved by ThemesActivity, or null when none was chosen.
   */
  public String loadTheme() {
    return prefs.getString(KEY_THEME, null);
  }

  public void setTheme(String themeName) {
    prefs.edit().putString(KEY_THEME, themeName).apply();
  }

  public boolean loadNightMode() {
    return prefs.getBoolean(KEY_NIGHT_MODE, false);
  }

  public void setNightModeState(boolean state) {
    prefs.edit().putBoolean(KEY_NIGHT_MODE, state).apply();
  }

  /**
   * Nothing in the app writes this flag, so it stays false.
   */
  public boolean isPremium() {
    return prefs.getBoolean(KEY_PREMIUM, false);
  }

  /**
   * The locale code LanguageUtils applies; "en" until another one is stored.
   */
  public String getLanguage() {
    return prefs.getString(KEY_LANGUAGE, "en");
  }

  public void setLanguage(String code) {
    prefs.edit().putString(KEY_LANGUAGE, code).apply();
  }

  /**
   * Records that the language screen was passed. Read back by isLanguageChosen.
   */
  public void setLanguageChosen(boolean passed) {
    prefs.edit().putBoolean(KEY_LANGUAGE_CHOSEN, passed).apply();
  }

  public boolean isLanguageChosen() {
    return prefs.getBoolean(KEY_LANGUAGE_CHOSEN, false);
  }

  /**
   * True until the onboarding screen has been completed once.
   */
  public boolean isFirstRun() {
    return prefs.getBoolean(KEY_FIRST_RUN, true);
  }

  public void setFirstRun(boolean firstRun) {
    prefs.edit().putBoolean(KEY_FIRST_RUN, firstRun).apply();
  }
}
