package unnamed;

import com.ixrino.basemediaapp.player.AppPlaylistItem;

import java.util.ArrayList;

/**
 * A list of playable items with a current position. The derived attributes (is it a playlist, is
 * the current item streamed, is any item saved) are cached and recomputed by
 * {@link #resetDerivedAttributes()}, which runs whenever the position moves or an item is removed;
 * callers that add items call it once they are done.
 * <p>
 * {@link #get(int)} also makes the item at that index the current one: the player factory selects
 * the track to start with by calling {@code playlist.get(index)}.
 * </p>
 */
public class AppPlaylist extends ArrayList<AppPlaylistItem> {

    private static final long serialVersionUID = 4711265539018364422L;

    private String playlistId;
    private int position;
    private boolean isLooping;
    private boolean isPlaying;

    private boolean isPlaylist;
    private boolean isStreaming;
    private boolean hasAtleastOneSavedItem;

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Moves the current item. A position outside the list is ignored.
     */
    public void setPosition(int position) {
        if (position >= 0 && position < size()) {
            this.position = position;
            resetDerivedAttributes();
        }
    }

    public boolean getIsLooping() {
        return isLooping;
    }

    public void setIsLooping(boolean isLooping) {
        this.isLooping = isLooping;
    }

    public boolean getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    /**
     * True when there is more than one item, so next and previous mean something.
     */
    public boolean getIsPlaylist() {
        return isPlaylist;
    }

    /**
     * True when the current item is streamed rather than played from a saved file.
     */
    public boolean getIsStreaming() {
        return isStreaming;
    }

    public boolean getHasAtleastOneSavedItem() {
        return hasAtleastOneSavedItem;
    }

    /**
     * Recomputes the derived attributes from the items and the position.
     */
    public void resetDerivedAttributes() {
        if (position >= size()) {
            position = isEmpty() ? 0 : size() - 1;
        }
        isPlaylist = size() > 1;
        AppPlaylistItem current = getCurrentItem();
        isStreaming = current != null && current.isStream();
        hasAtleastOneSavedItem = false;
        for (AppPlaylistItem item : this) {
            if (item != null && !item.isStream()) {
                hasAtleastOneSavedItem = true;
                break;
            }
        }
    }

    /**
     * The item at the current position, or null for an empty list.
     */
    public AppPlaylistItem getCurrentItem() {
        return position >= 0 && position < size() ? super.get(position) : null;
    }

    /**
     * Returns the item at index and makes it the current item. An index outside the list (for
     * example -1 for a title that was not found) returns null and leaves the position alone.
     */
    @Override
    public AppPlaylistItem get(int index) {
        if (index < 0 || index >= size()) {
            return null;
        }
        setPosition(index);
        return super.get(index);
    }

    @Override
    public AppPlaylistItem remove(int index) {
        AppPlaylistItem removed = super.remove(index);
        resetDerivedAttributes();
        return removed;
    }

    @Override
    public boolean remove(Object item) {
        boolean removed = super.remove(item);
        resetDerivedAttributes();
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        position = 0;
        resetDerivedAttributes();
    }

    public boolean hasNext() {
        return position < size() - 1;
    }

    public boolean hasPrevious() {
        return position > 0 && !isEmpty();
    }

    public boolean goToNext() {
        if (position < size() - 1) {
            setPosition(position + 1);
            return true;
        }
        return false;
    }

    public boolean goToPrevious() {
        if (position > 0 && !isEmpty()) {
            setPosition(position - 1);
            return true;
        }
        return false;
    }

    public boolean goToFirst() {
        if (isEmpty()) {
            return false;
        }
        setPosition(0);
        return true;
    }

    public boolean goToLast() {
        if (isEmpty()) {
            return false;
        }
        setPosition(size() - 1);
        return true;
    }

    /**
     * True when a saved (not streamed) item follows the current one.
     */
    public boolean hasNextSavedItem() {
        return nextSavedIndex() != -1;
    }

    /**
     * True when a saved (not streamed) item comes before the current one.
     */
    public boolean hasPreviousSavedItem() {
        return previousSavedIndex() != -1;
    }

    /**
     * Moves to the nearest saved item after the current one; false (and no move) when there is none.
     */
    public boolean goToNextSavedItem() {
        int index = nextSavedIndex();
        if (index == -1) {
            return false;
        }
        setPosition(index);
        return true;
    }

    /**
     * Moves to the nearest saved item before the current one; false (and no move) when there is none.
     */
    public boolean goToPreviousSavedItem() {
        int index = previousSavedIndex();
        if (index == -1) {
            return false;
        }
        setPosition(index);
        return true;
    }

    private int nextSavedIndex() {
        for (int i = position + 1; i < size(); i++) {
            AppPlaylistItem item = super.get(i);
            if (item != null && !item.isStream()) {
                return i;
            }
        }
        return -1;
    }

    private int previousSavedIndex() {
        for (int i = Math.min(position, size()) - 1; i >= 0; i--) {
            AppPlaylistItem item = super.get(i);
            if (item != null && !item.isStream()) {
                return i;
            }
        }
        return -1;
    }
}
