package org.colos.ejs.library.utils;

/**
 * Stand-in for the library's HtmlPageInfo: a description page, its title and file, in one locale.
 */
public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String title, fileName;

  public HtmlPageInfo(LocaleItem localeItem, String title, String fileName) {
    this.localeItem = localeItem;
    this.title = title;
    this.fileName = fileName;
  }

  public LocaleItem getLocaleItem() { return localeItem; }
  public String getTitle() { return title; }
  public String getFileName() { return fileName; }

  public boolean equals(Object other) {
    if (!(other instanceof HtmlPageInfo)) return false;
    HtmlPageInfo info = (HtmlPageInfo) other;
    return localeItem.equals(info.localeItem) && title.equals(info.title) && fileName.equals(info.fileName);
  }

  public int hashCode() { return java.util.Objects.hash(localeItem, title, fileName); }
}
