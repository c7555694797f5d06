/*
 * Calls an optional decoder class's static method through reflection, so the library runs without
 * it. It returns null when the class is absent or the result is not a String.
 */
package com.regula.documentreader.api;

import java.lang.reflect.Method;

import app.support.AppLogger;

class WltDecoderBridge {
   protected static String decodeWltToImage(String input) {
      Class<?> clazz = null;

      try {
         clazz = Class.forName("com.regula.wltdecoder.WLTDecoder");
      } catch (ClassNotFoundException e) {
         AppLogger.logInfo("WLTDecoder is absent. You should include WLTDecoder to your project.");
         return null;
      }

      Method method = reflection.ReflectionUtils.getStaticMethod(clazz, "decodeWTLtoImage", String.class);
      Object result = reflection.ReflectionUtils.invoke(clazz, method, input);
      return result instanceof String ? (String)result : null;
   }
}
