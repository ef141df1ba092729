// Stand-in for the Facebook SDK's CallbackManager: the handle a LoginButton's callback is
// registered with. The stand-in LoginButton reports to its callback itself, so the manager holds
// nothing.
package com.facebook;

public interface CallbackManager {

    final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
