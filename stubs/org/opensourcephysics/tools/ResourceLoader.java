package org.opensourcephysics.tools;

/**
 * Stand-in for the library's ResourceLoader: finds a resource in the class path or the file system through
 * its search paths.
 */
public class ResourceLoader {
  static private final java.util.List<String> searchPaths = new java.util.ArrayList<>();

  static public void addSearchPath(String path) { if (!searchPaths.contains(path)) searchPaths.add(path); }

  static public void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The first resource of that name under a search path, or null */
  static public java.net.URL getResource(String name) {
    if (name.startsWith("./")) name = name.substring(2);
    for (String path : searchPaths) {
      java.net.URL url = ResourceLoader.class.getResource((path.startsWith("/") ? "" : "/") + path + name);
      if (url != null) return url;
      java.io.File file = new java.io.File(path, name);
      try { if (file.exists()) return file.toURI().toURL(); } catch (java.net.MalformedURLException exc) { }
    }
    return null;
  }
}
