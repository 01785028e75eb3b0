package org.colos.ejs.library.utils;

/**
 * Stand-in for the library's LocaleItem: a locale, or the default item for pages written for any locale.
 */
public class LocaleItem {
  private final java.util.Locale locale;

  private LocaleItem(java.util.Locale locale) { this.locale = locale; }

  /** "_default_" gives the default item, an installed locale's name its item, anything else null */
  static public LocaleItem getLocaleItem(String name) {
    if ("_default_".equals(name)) return new LocaleItem(null);
    for (java.util.Locale locale : java.util.Locale.getAvailableLocales()) {
      if (locale.toString().equals(name)) return new LocaleItem(locale);
    }
    return null;
  }

  public boolean isDefaultItem() { return locale == null; }

  public boolean equals(Object other) {
    return other instanceof LocaleItem && java.util.Objects.equals(locale, ((LocaleItem) other).locale);
  }

  public int hashCode() { return java.util.Objects.hashCode(locale); }
}
