/*
 * Lists users by first name, last name and member id in a row layout chosen by the caller. That
 * layout must contain the four user-list view ids that getView looks up.
 */
package com.ixrino.basemediaapp.adapters.gifts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.model.GsonUserLogin;

import java.util.List;

public class GiftGivenUsersListAdapter extends AppCommonBaseAdapter {

    /**
     * The row layout to inflate, which must hold the first-name, last-name, id and comma views.
     */
    public final int layoutId;
    public List<GsonUserLogin> users;

    public GiftGivenUsersListAdapter(List<GsonUserLogin> users, int id) {
        layoutId = id;
        this.users = users;
    }

    public void clear() {
        if (users != null) users.clear();
    }

    @Override
    public int getCount() {
        return (users != null) ? users.size() : 0;
    }

    @Override
    public GsonUserLogin getItem(int position) {
        return (users != null) ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = inflateView(parent, layoutId);
        }

        TextView firstNameTextView = view.findViewById(R.id.ui_user_list_first_name);
        TextView lastNameTextView = view.findViewById(R.id.ui_user_list_last_name);
        TextView idNameTextView = view.findViewById(R.id.ui_user_list_id);
        TextView commaTextView = view.findViewById(R.id.ui_user_list_ui_comma);
        // The comma view is hidden on every row this adapter binds.
        commaTextView.setVisibility(View.GONE);

        // The trailing space separates the first name from the last name, which sits in its own
        // view.
        firstNameTextView.setText(users.get(position).getFirstName() + " ");
        lastNameTextView.setText(users.get(position).getLastName());
        idNameTextView.setText(users.get(position).getMemberId());

        return view;
    }

    public void setUpdatedData(List<GsonUserLogin> userList) {
        // Only swaps the reference. The caller must call notifyDataSetChanged to redraw.
        users = userList;
    }
}
