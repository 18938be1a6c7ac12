/*
 * Keeps the generic list type of announcement records at runtime for Gson deserialization.
 */
package com.talvivex.infinitytvboxapp.utils

import com.google.gson.reflect.TypeToken
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback

class AnnouncementsListTypeToken :
    TypeToken<ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>>()
