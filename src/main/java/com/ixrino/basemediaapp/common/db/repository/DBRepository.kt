package com.ixrino.basemediaapp.common.db.repository

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.db.MediaDB

// Repository for sharing DB instance among other repositories
abstract class DBRepository(application: AppMediaApplication) {
    /**
     * Resolved during construction, so AppMediaApplication.instance must already be set before any
     * subclass is created.
     */
    val database: MediaDB = MediaDB.getDatabase(application)
}
