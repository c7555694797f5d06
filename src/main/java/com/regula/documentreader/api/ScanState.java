/*
 * Holds static scan flags and options shared across the package.
 */
package com.regula.documentreader.api;

class ScanState {
   static boolean ready;
   static boolean active;
   static ScanOptions options;

   static class ScanOptions {
      int timeout;
      boolean enabled;
      int retries;
   }
}
