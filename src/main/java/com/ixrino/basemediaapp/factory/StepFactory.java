/*
 * Turns a course step into the matching media record. The step's content type name is compared
 * ignoring case: "MP3" gives an audio record, "Video" a video record and "PDF" a document record,
 * and the step's shared fields are then copied onto it. Any other type name gives null, so callers
 * must check the result.
 */
package com.ixrino.basemediaapp.factory;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.documents.DocumentsData;
import com.ixrino.basemediaapp.model.videos.VideoData;

public class StepFactory {

    public static AppCommonData getStep(StepData stepData){

        AppCommonData data = null;

        if(stepData.getContentItemTypeName().equalsIgnoreCase("MP3")){
            data = new AudioData();
        }else if(stepData.getContentItemTypeName().equalsIgnoreCase("Video")){
            data = new VideoData();
        }else if(stepData.getContentItemTypeName().equalsIgnoreCase("PDF")){
            data = new DocumentsData();
        }

        // Fields are copied only when a type matched. They cover identity and position,
        // description, image and stream locations, and local playback state such as saved,
        // completed, duration played and last played date.
        if(data != null){
            data.setSku(stepData.getSku());
            data.setKey(stepData.getKey());
            data.setTitle(stepData.getTitle());
            data.setPosition(stepData.getPosition());

            data.setDescription(stepData.getDescription());

            data.setImageBucket(stepData.getImageBucket());
            data.setImageName(stepData.getImageName());
            data.setImageFolder(stepData.getImageFolder());

            data.setStreamBucket(stepData.getStreamBucket());
            data.setStreamName(stepData.getStreamName());
            data.setStreamFolder(stepData.getStreamFolder());

            data.setSaved(stepData.isSaved());
            data.setLocalFolderPath(stepData.getLocalFolderPath());
            data.setFileNameLocal(stepData.getFileNameLocal());
            data.setFileNameServer(stepData.getFileNameServer());
            data.setDurationPlayed(stepData.getDurationPlayed());
            data.setLastPlayedDate(stepData.getLastPlayedDate());
            data.setCompleted(stepData.isCompleted());

        }

        return  data;

    }

}
