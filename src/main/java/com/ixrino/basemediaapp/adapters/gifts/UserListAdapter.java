/*
 * Lists the users held in the shared user list singleton, rereading it on every call instead of
 * keeping a copy. Rows use a caller-chosen layout and alternate background colours.
 */
package com.ixrino.basemediaapp.adapters.gifts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.common.data.SharedUserList;
import com.ixrino.basemediaapp.model.GsonUserLogin;

public class UserListAdapter extends AppCommonBaseAdapter {

    public final int layoutId;

    public UserListAdapter(int id) {
        layoutId = id;
    }

    @Override
    public int getCount() {
        // The count and each row come straight from the shared list, so changes to it show only
        // when the list is redrawn.
        return SharedUserList.getInstance().getUserList().size();
    }

    @Override
    public GsonUserLogin getItem(int position) {
        return SharedUserList.getInstance().getUserList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = inflateView(parent, layoutId);
        }

        // Even positions get the dark colour and odd ones the plain colour: row 0 is dark, row 1
        // plain, row 2 dark. Both branches set a colour, so a recycled row never keeps its old
        // one.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.color.list_row_dark);
        } else {
            view.setBackgroundResource(R.color.list_row_simple);
        }

        TextView firstNameTextView = view.findViewById(R.id.ui_user_list_first_name);
        TextView lastNameTextView = view.findViewById(R.id.ui_user_list_last_name);
        TextView idNameTextView = view.findViewById(R.id.ui_user_list_id);

        firstNameTextView.setText(SharedUserList.getInstance().getUserList().get(position).getFirstName());
        lastNameTextView.setText(SharedUserList.getInstance().getUserList().get(position).getLastName());
        idNameTextView.setText(SharedUserList.getInstance().getUserList().get(position).getMemberId());

        return view;
    }
}
