/*
 * Deletes a content item's local file, logs the outcome through DebugHelper, clears the item's
 * saved flag and stores it with DBAdapter, then notifies list listeners for the given content
 * type.
 */
package com.ixrino.basemediaapp.common.utility;

import android.content.Context;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.listeners.CommonListeners;

import java.io.File;

public class UtilityDelete {

    public static void deleteContent(Context context, AppCommonData selectedObject, ObjectType contentType) {
        DBAdapter dbAdapter = DBAdapter.getInstance(context);
        File filePath = new File(selectedObject.getLocalFilePath());

        if (AppFolders.removeFile(filePath)) {
            DebugHelper.printData(context.getString(R.string.delete_success_title),
                    context.getString(R.string.delete_successful));
        } else {
            DebugHelper.printData(context.getString(R.string.delete_error_title),
                    context.getString(R.string.delete_failed));
        }
        // The saved flag is cleared and written to the database even when removeFile fails, so
        // listeners are notified on both outcomes.
        selectedObject.setSaved(false);
        dbAdapter.updateFileExistanceStatusInDB(selectedObject);

        CommonListeners.getInstance().notifyListDataChanged(contentType);
    }
}
