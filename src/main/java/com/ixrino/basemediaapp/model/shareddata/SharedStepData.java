/*
 * Holds, as a process-wide singleton, the steps of one course in use along with that course and
 * its CourseType, while the inherited loading hooks return empty results. setCourse must run
 * before setStepDataList, which sets step enabled flags and then the course's saved and
 * downloading flags. Navigation starts from a last-played step SKU kept in shared preferences.
 * Firebase course analytics overwrite progress, quiz answers and enabled state. Enable and disable
 * changes are also written to the Steps table.
 */
package com.ixrino.basemediaapp.model.shareddata;

import android.content.Context;
import android.os.Handler;

import com.ixrino.basemediaapp.common.CoursesFirebaseTacker;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.utilities.DataUtility;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.firebase.CourseAnalytics;
import com.ixrino.basemediaapp.model.courses.firebase.QuizQuestionAnalytics;
import com.ixrino.basemediaapp.model.courses.firebase.StepAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class SharedStepData extends AppSharedData {

	/**
	 * Null until setStepDataList runs; most methods iterate it without a null check.
	 */
	private List<StepData> stepList;
	/**
	 * Must be set through setCourse before any step, button-state or download-status method, since
	 * they dereference it.
	 */
	private CourseData course;
	private CourseType courseType;

	private static SharedStepData sharedStepData = null;

	private SharedStepData() {

	}

	public static SharedStepData getInstance() {
		if (sharedStepData == null) {
			sharedStepData = new SharedStepData();
		}
		return sharedStepData;
	}

	@Override
	public String getTableName() {
		return "Steps";
	}

	@Override
	public long getListTimeOut() {
		return 24 * 60 * 60 * 1000;// 24 hours
	}

	@Override
	public String getListExpiryTimePrefName() {
		return "COURSES_LIST_EXPIRY_TIME_PREF_NAME";
	}

	@Override
	public void onDataRecived(List<AppCommonData> allObjects) {

	}

	@Override
	public List<AppCommonData> getDataFromDatabase(Context context) {
		return Collections.emptyList();
	}

	@Override
	public JSONObject getDataFromServer(Context context) {
		return null;
	}

	@Override
	public List<AppCommonData> parseData(JSONObject jo) {
		return Collections.emptyList();
	}

	@Override
	public JSONObject getDataFromServer(Context context, Handler mHandler) {
		return null;
	}

	@Override
	public void destroyData() {

	}

	public CourseData getCourse() {
		return course;
	}

	/**
	 * Falls back to index 0 when no SKU is stored or none matches, so a non-empty list is
	 * required; e.g. steps A, B, C with stored "b" give B.
	 */
	public StepData getLastPlayedStep(Context context) {
		int index = 0;
		String lastPlayedStep = UtilitySharedPreference.getInstance(context)
				.getLastPlayedStep(getCourse().getSku());
		if((!lastPlayedStep.isEmpty())){
			for(AppCommonData appCommonData: stepList){
				if(appCommonData.getSku().equalsIgnoreCase(lastPlayedStep)){
					index = stepList.indexOf(appCommonData);
					break;
				}
			}
		}
		return getStepWithRecentlyPlayedInfo(context, stepList.get(index));
	}

	public StepData getNextStep(Context context) {
		StepData lastPlayedStep = getLastPlayedStep(context);
		// When the last played step is the final one, index equals size and null is returned;
		// getStepWithRecentlyPlayedInfo passes null through.
		int index = stepList.indexOf(lastPlayedStep) + 1;
		return getStepWithRecentlyPlayedInfo(context,
				index < stepList.size() ? stepList.get(index) : null);
	}

	public StepData getPreviousStep(Context context) {
		StepData lastPlayedStep = getLastPlayedStep(context);
		int index = stepList.indexOf(lastPlayedStep) - 1;
		return getStepWithRecentlyPlayedInfo(context,
				index >= 0 ? stepList.get(index) : null);
	}

	public boolean getNextButtonState(Context context) {
		StepData nextStep = getNextStep(context);
		// False when there is no neighbouring step or the display mode is not 1; otherwise the
		// step's enabled flag decides.
		if (nextStep == null
				|| getCourse().getDisplayMode().intValue() != 1)
			return false;
		else
			return nextStep.isEnabled();
	}

	public boolean getPreviousButtonState(Context context) {
		StepData nextStep = getPreviousStep(context);
		if (nextStep == null
				|| getCourse().getDisplayMode().intValue() != 1)
			return false;
		else
			return nextStep.isEnabled();
	}

	/**
	 * Compares SKUs case-sensitively and keeps scanning, so the last match wins, unlike
	 * getStepWithSku, which matches case-insensitively and returns the first.
	 */
	public StepData getStep(AppCommonData data) {
		StepData stepData = null;
		for (StepData step : stepList) {
			if (step.getSku().equals(data.getSku())) {
				stepData = step;
			}
		}
		return stepData;
	}

	public StepData getStepWithSku(String sku) {
		for (StepData step : stepList) {
			if (step.getSku().equalsIgnoreCase(sku)) {
				return step;
			}
		}
		return null;
	}

	public List<StepData> getStepList() {
		return stepList;
	}

	public void setStepDataList(List<StepData> stepList) {
		// With sequencing on and the course purchased or free, only the first step is enabled and
		// the rest keep their incoming flags; otherwise every step is enabled.
		if (stepList != null && !stepList.isEmpty()) {
			if (getCourse().getIsSequenceOn()
					&& AppUtil.isPurchasedOrFree(getCourse())) {
				stepList.get(0).setEnabled(true);
			} else {
				for (StepData stepData : stepList) {
					stepData.setEnabled(true);
				}
			}
		}
		this.stepList = stepList;
		updateCourseDownloadStatus();
	}

	private void updateCourseDownloadStatus() {
		// Course is marked saved when every non-quiz step is saved; downloading is cleared unless
		// every remaining step is queued.
		if (allStepsDownloaded()) {
			getCourse().setSaved(true);
			DataUtility.setSavedFlagForCourse(getCourse());
		}
		if (!areAllRemainingStepsDownloading()) {
			course.setDownloading(false);
		}
	}

	public void setCourse(CourseData course) {
		this.course = course;
	}

	public StepData getStepWithRecentlyPlayedInfo(Context context,
			StepData step) {
		// Local progress is loaded only when Firebase tracking is off: PDF steps are just marked
		// completed, MP3 steps query "audio" and all other types "video".
		if (step != null && !CoursesFirebaseTacker.isFirebaseEnabled()) {
			if (step.getContentItemTypeName().equalsIgnoreCase("PDF")) {
				step.setCompleted(true);
			} else {
				step.initRecentlyPlayedInfo(DBAdapter.getInstance(context)
						.getRecentlyPlayedInfo(
								step.getSku(),
								step.getContentItemTypeName().equalsIgnoreCase(
										"MP3") ? "audio"
										: "video"));
			}
		}
		return step;
	}

	public void updateCourseDataAccordingToFirebaseAnalytics(Context context,
			CourseAnalytics courseAnalytics) {
		if (courseAnalytics != null) {
			try {
				// Any exception is logged and ends the update, leaving fields already set in
				// place; the completed date arrives in milliseconds and is stored as seconds.
				UtilitySharedPreference.getInstance(context).saveLastPlayedStep(
						getCourse().getSku(),
						courseAnalytics.getAnalyticsData().getLastStepPlayed());
				getCourse().setPercentageCompleted(
						courseAnalytics.getAnalyticsData()
								.getCompletedPercentage());
				getCourse().setCompletedDate(
						String.valueOf(AppUtil.milliSecondsToSeconds(
								courseAnalytics.getAnalyticsData()
										.getLastCompletedDate())));
				updateStepDataAccordingToFirebaseAnalytics(context,
						courseAnalytics.getSteps());
			} catch (Exception e) {
				DebugHelper.printException(e);
			}
		}
	}

	/**
	 * @param context
	 * @param stepListFromFirebase
	 */
	private void updateStepDataAccordingToFirebaseAnalytics(Context context,
			List<StepAnalytics> stepListFromFirebase) {
		if (stepListFromFirebase != null && !stepListFromFirebase.isEmpty()
				&& stepList != null && !stepList.isEmpty()) {
			// Each analytics entry is matched case-insensitively against every step, so duplicates
			// all get updated; enabled state is recomputed once afterwards.
			for (StepAnalytics analyticsData : stepListFromFirebase) {
				for (StepData stepData : stepList) {
					if (stepData.getSku().equalsIgnoreCase(
							analyticsData.getStepSku())) {
						updateStepCompletionState(analyticsData, stepData);
						getStepWithQuizData(analyticsData, stepData);
					}
				}
			}
			updateStepEnabledState(context);
		}
	}

	private void updateStepCompletionState(StepAnalytics step,
			StepData stepData) {
		// Completed only when the progress state equals STEP_COMPLETED; last-played seconds are
		// stored as milliseconds in string form.
		stepData.setCompleted(step.getAnalyticsData().getProgressState() == SMConstants.STEP_COMPLETED);
		stepData.setStepCompletedCount(step.getAnalyticsData().getCompletedCount().intValue());
		stepData.setDurationPlayed(Long.toString(AppUtil.secondsToMilliSeconds(step.getAnalyticsData().getLastPlayed())));
	}

	private void updateStepEnabledState(Context context) {
		int size = stepList.size();
		// Step i+1 is enabled exactly when step i has a completed count above zero, else disabled,
		// and step 0 is untouched; e.g. counts 2, 0, 0 enable step 1 and disable step 2.
		if (getCourse().getIsSequenceOn()) {
			for (int i = 0; i < size; i++) {
				if (stepList.get(i).getStepCompletedCount() > 0
						&& i + 1 < size) {
					enableStep(context, stepList.get(i + 1));
				} else if (i + 1 < size) {
					disableStep(context, stepList.get(i + 1));
				}

			}
		}
	}

	/**
	 * @param step
	 * @param stepData
	 */
	private void getStepWithQuizData(StepAnalytics step, StepData stepData) {
		// Only quiz steps with quiz analytics take the result; answers are copied only when both
		// question lists are non-empty.
		if (step != null && stepData != null
				&& stepData.getContentItemTypeName().equalsIgnoreCase("Quiz") && step.getQuiz()!= null) {
            stepData.setQuizResultAnalytics(step.getQuiz().getResult());
            if(step.getQuiz().getQuestions() != null && !step.getQuiz().getQuestions().isEmpty() && stepData.getQuizData()!=null && !stepData.getQuizData().isEmpty()){
                getQuizWithQuestionsData(step, stepData);
            }
        }
	}

    /**
     * @param step
     * @param stepData
     */
    private void getQuizWithQuestionsData(StepAnalytics step, StepData stepData) {
        for(QuizQuestionAnalytics question: step.getQuiz().getQuestions()){
            for(QuizData quizData: stepData.getQuizData()){
                // Analytics question IDs carry a "q" prefix, so quiz item 7 matches "q7" or "Q7".
                if (("q"+quizData.getId()).equalsIgnoreCase(question.getQuestionId())) {
                    quizData.setUserSubmittedAnswer(question.getUserAnswer());
                }
            }
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

    public void disableStep(Context context, StepData stepData) {
		if (stepData != null) {
			// stepData must be in stepList, since indexOf gives -1 otherwise and get throws. Both
			// the in-memory flag and the Steps row keyed by course and step SKU change; enableStep
			// does the same with 1.
			stepList.get(stepList.indexOf(stepData)).setEnabled(false);
			DBAdapter.getInstance(context)
					.executeLTDSqlCommands(
							"UPDATE Steps SET isEnabled = 0" + " WHERE "
									+ "courseSku = '" + escapeSql(getCourse().getSku())
									+ "'" + " AND " + "stepSku = " + "'"
									+ escapeSql(stepData.getSku()) + "'");
		}
	}

	public void enableStep(Context context, StepData stepData) {
		if (stepData != null) {
			List<StepData> steps = stepList;
			steps.get(steps.indexOf(stepData)).setEnabled(true);
			DBAdapter.getInstance(context)
					.executeLTDSqlCommands(
							"UPDATE Steps SET isEnabled = 1" + " WHERE "
									+ "courseSku = '" + escapeSql(getCourse().getSku())
									+ "'" + " AND " + "stepSku = " + "'"
									+ escapeSql(stepData.getSku()) + "'");
		}
	}

	/**
	 * this method should be called only as per latest object Status it will not
	 * notify anything
	 * 
	 * @param sku
	 * @param latestObjectStatus
	 */
	public boolean updateDownloadStatus(String sku,
			AppCommonData latestObjectStatus) {
		// Copies status, downloading, partial-download and saved flags onto the first
		// case-insensitive SKU match. Once that step stops downloading, the course-level flags are
		// recomputed.
		if (sku == null || latestObjectStatus == null
				|| getStepList() == null) {
			return false;
		}
		StepData matchingObject = null;
		for (StepData object : getStepList()) {
			if (object != null && object.getSku().equalsIgnoreCase(sku)) {
				matchingObject = object;
				break;
			}
		}
		if (matchingObject != null) {
			matchingObject.setStatus(latestObjectStatus.getStatus());
			matchingObject.setDownloading(latestObjectStatus.isDownloading());
			matchingObject.setPartialDownloaded(latestObjectStatus.isPartialDownloaded());
			matchingObject.setSaved(latestObjectStatus.isSaved());
			if (!matchingObject.isDownloading()) {
				updateCourseDownloadStatus();
			}
		}
		return false;
	}

	public boolean allStepsDownloaded() {

		// Quiz steps are ignored; a null list gives false, an empty list true.
		if (getStepList() != null) {
			for (StepData step : getStepList()) {
				if (!step.getContentItemTypeName()
						.equalsIgnoreCase("Quiz")&&!step.isSaved()) {
					return false;
				}
			}
		} else {
			return false;
		}
		return true;
	}

	public boolean areAllRemainingStepsDownloading() {

		boolean areAllRemainingStepsDownloading = false;
		if (getStepList() != null) {
			for (StepData step : getStepList()) {
				// Each queued step is also updated in place, marked downloading with its status
				// refreshed.
				if (isInDownloadingQueue(step)) {
					step.setDownloading(true);
					step.setStatus(AppUtil
							.getDownloadRequestStatus(step.getCourseSku()
							+ "  |  " + step.getSku()));
					areAllRemainingStepsDownloading = true;
				}
			}
		} else {
			return false;
		}
		// True only if a step is queued and queued plus saved steps, with quizzes counted as
		// saved, cover the list; e.g. 4 steps with 1 quiz, 1 saved and 2 queued give 2 + 2 = 4.
		return areAllRemainingStepsDownloading
				&& (getStepsInDownloadingQueueList().size() + getSavedStepsList().size()) == stepList.size() ? true
				: false;
	}

	public List<StepData> getStepsInDownloadingQueueList() {
		List<StepData> steps = new ArrayList<StepData>();
		for (StepData step : stepList) {
			if (isInDownloadingQueue(step)) {
				steps.add(step);
			}
		}
		return steps;
	}

	public List<StepData> getSavedStepsList() {
		List<StepData> savedSteps = new ArrayList<StepData>();
		for (StepData step : stepList) {
			if (step.isSaved() || step.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
				savedSteps.add(step);
			}
		}
		return savedSteps;
	}

	public boolean isInDownloadingQueue(StepData objectToDwnlo) {
		// The key joins course and step SKU with "  |  ", two spaces each side, the same form used
		// for status lookups above.
		String key = objectToDwnlo.getCourseSku() + "  |  "
				+ objectToDwnlo.getSku();
		return AppUtil.isInDownloadingQueue(key);
	}

	public boolean isCourseCompleted() {
		if (stepList == null || stepList.isEmpty()) {
			return false;
		}

		for (StepData step : stepList) {
			// Every step needs at least one completion; a null or empty list counts as not
			// completed.
			if (step.getStepCompletedCount() < 1) {
				return false;
			}
		}
		return true;
	}

	public void setCourseType(CourseType courseType) {
		this.courseType = courseType;
	}

	public boolean isLastStep(StepData stepData) {
		// A null list counts as last; so does any step when the list is empty, since -1 equals
		// size - 1.
		return stepList == null
				|| stepList.indexOf(stepData) == (stepList.size() - 1);
	}

	 public boolean shouldLogOnFirebase(){
	 	// Requires setCourseType first, as does isCourseSelf.
	 	return courseType.isAcquired() ||
	 			courseType == CourseType.UNPURCHASED_FOR_SELF;
	 }

	public boolean isCourseSelf() {
		return courseType.isNotGift();
	}
}
