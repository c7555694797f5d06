/*
 * Keeps process-wide maps of countdown latches and response holders keyed by request id, so one
 * caller can register a wait and another can find its latch and response. registerLatch fills both
 * maps. Removal is per map, while clearAll empties both.
 */
package com.regula.documentreader.api;

import com.regula.common.http.RequestResponseData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

class RequestLatchRegistry {
   private static RequestLatchRegistry instance;
   private Map<String, CountDownLatch> latches = new HashMap<>();
   private Map<String, RequestResponseData> responses = new HashMap<>();

   private RequestLatchRegistry() {
   }

   static RequestLatchRegistry getInstance() {
      if (instance == null) {
         instance = new RequestLatchRegistry();
      }

      return instance;
   }

   void registerLatch(CountDownLatch latch, String requestId) {
      latches.put(requestId, latch);
      RequestResponseData response = new RequestResponseData();
      // Each new response starts with command 1. Registering an existing id replaces both its
      // latch and its response.
      response.command = 1;
      responses.put(requestId, response);
   }

   void clearAll() {
      latches.clear();
      responses.clear();
   }

   CountDownLatch getLatch(String requestId) {
      return latches.get(requestId);
   }

   RequestResponseData getResponse(String requestId) {
      return responses.get(requestId);
   }

   void removeLatch(String latchKey) {
      latches.remove(latchKey);
   }

   void removeResponse(String latchKey) {
      responses.remove(latchKey);
   }
}
