package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.ixrino.basemediaapp.fragments.webcast.WebcastFragment;
import com.ixrino.basemediaapp.fragments.webcast.WebcastListFragment;

/**
 * ActivityMainView tags each tab with the class name of its first fragment and shows the fragments
 * itself in a separate container (its Navigation keeps one back stack per tab), so the TabHost
 * content of every tab is an empty view.
 */
public class MainTabFactory implements TabHost.TabContentFactory {

    /**
     * Every tab opens on its first page: the audio, video and course channel fragments read the
     * page ("indicator", 0 = all) from their arguments.
     */
    public static final String ARG_INDICATOR = "indicator";

    public final Context context;

    public MainTabFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }

    /**
     * The first fragment of the tab with this tag. The webcast tab is tagged with WebcastFragment,
     * which shows one webcast passed in its arguments; the tab starts on the list of webcasts that
     * opens it. A tag that names no fragment class throws IllegalArgumentException.
     */
    public static Fragment createFragment(String tag) {
        String className = tagToClassName(tag);
        Fragment fragment;
        try {
            Object object = Class.forName(className).getDeclaredConstructor().newInstance();
            if (!(object instanceof Fragment)) {
                throw new IllegalArgumentException("Not a fragment tab: " + tag);
            }
            fragment = (Fragment) object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown tab: " + tag, e);
        }
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_INDICATOR, 0);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static String tagToClassName(String tag) {
        if (WebcastFragment.class.getName().equals(tag)) {
            return WebcastListFragment.class.getName();
        }
        return tag;
    }
}
