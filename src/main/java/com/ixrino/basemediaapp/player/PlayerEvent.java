/*
 * Mutable holder for one player event: the kind of player (audio or video), the event type, and an
 * optional Bundle of event data. The no-argument constructor leaves all three null until the
 * setters or the public fields assign them.
 */
package com.ixrino.basemediaapp.player;

import android.os.Bundle;

public class PlayerEvent {
        public PlayerType playerType;
        public PlayerEventType playerEventType;
        public Bundle eventDataBundle;

        public PlayerEvent() {
        }

        public Bundle getEventDataBundle() {
            return eventDataBundle;
        }

        public PlayerEventType getPlayerEventType() {
            return playerEventType;
        }

        public PlayerType getPlayerType() {
            return playerType;
        }

        public void setEventDataBundle(Bundle eventDataBundle) {
            this.eventDataBundle = eventDataBundle;
        }

        public void setPlayerEventType(PlayerEventType playerEventType) {
            this.playerEventType = playerEventType;
        }

        public void setPlayerType(PlayerType playerType) {
            this.playerType = playerType;
        }

        public enum PlayerEventType {
            PLAY, PAUSE, NEXT, PREVIOUS, PROGRESS, COMPLETE
        }

        public enum PlayerType {
            AUDIO, VIDEO
        }
}
