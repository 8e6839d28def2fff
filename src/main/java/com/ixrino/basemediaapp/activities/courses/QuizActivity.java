/*
 * Runs one quiz step as a screen. It reads the step and navigation flags from the launching
 * intent, then either walks the learner through unanswered questions one at a time or, when every
 * question is already answered, shows the full question list. The counters correctCount and
 * wrongCount are shared by most methods: their sum is both the progress and the index of the
 * current question, so recording an answer is what moves the quiz forward. The submit button
 * drives an integer state that checkAnswer and showQuestion keep up to date. Moves to neighbouring
 * steps are signalled by posting MessageEvent codes on the default EventBus before finishing.
 */
package com.ixrino.basemediaapp.activities.courses;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.courses.QuizQuestionsAdapter;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.analytics.GiftCourseTracker;
import com.ixrino.basemediaapp.common.CoursesFirebaseTacker;
import com.ixrino.basemediaapp.common.MessageEvent;
import com.ixrino.basemediaapp.interfaces.OnQuizOptionSelected;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.shareddata.SharedStepData;
import com.ixrino.basemediaapp.views.QuizAnswersManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener, OnQuizOptionSelected {
    /**
     * Submit-button state read by handleSubmitAction: 1 checks the selected answer, 2 shows the
     * next question, 3 opens the result overlay, 4 finishes the screen.
     */
    public Integer state = 1;
    /**
     * The sum correctCount + wrongCount is a primitive long, so comparing it with == against
     * totalQuestions compares values, not boxed references.
     */
    public Long totalQuestions, correctCount, wrongCount;
    public StepData step;

    public List<QuizData> quizDataList;

    public TextView questionText;
    public TextView questionNumberText;
    public final String questionPrefix = "Question ";
    public AppCompatButton submitButton, nextButton, prevButton;
    public QuizAnswersManager.viewMode viewMode;
    public RelativeLayout rootView, overlay, questionsList;
    public QuizAnswersManager answersManager;
    public ImageView questionStatus, overlayCloseButton, closeButton;
    public LinearLayout radioButtonsContainer, footer;
    public TextView overlayText, overlayTitle, overlayTotalInfo;
    public AppCompatButton overlayNextButton;
    public ImageView resultButton;
    public ScrollView questionScrollView;
    public ProgressBar progressBar;
    public RecyclerView questionsRecyclerView;
    public QuizQuestionsAdapter questionsAdapter;
    public boolean wizardOn;
    public boolean nextEnabled = false, previousEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_quiz_activity);
        // Each flag defaults to false when the launching intent does not carry it.
        nextEnabled = getIntent().getBooleanExtra("NEXT_ENABLED", false);
        previousEnabled = getIntent().getBooleanExtra("PREVIOUS_ENABLED", false);
        step = (StepData) getIntent().getSerializableExtra("QUIZ_STEP");
        wizardOn = getIntent().getBooleanExtra("IS_WIZARD_ON", false);
        // Finishing here returns before any view is bound, so no other method may touch the view
        // fields on this path.
        if (step == null || step.getQuizData() == null) {
            finish();
        } else {
            quizDataList = step.getQuizData();
            if (quizDataList == null || quizDataList.isEmpty()) {
                finish();
            } else {
                // The counters are seeded from the step's stored results, so a partly answered
                // quiz resumes where it stopped. For example, 2 correct and 1 wrong out of 5
                // resumes at list index 3, which is the fourth question.
                correctCount = step.getQuizResultAnalytics().getCorrectAnswers();
                wrongCount = step.getQuizResultAnalytics().getWrongAnswers();
                totalQuestions = Long.valueOf(quizDataList.size());
                // This order matters. setupToolbar and bindViews both branch on viewMode, and
                // updateProgress needs the progress bar that bindViews looks up.
                updateViewMode();
                setupToolbar();
                bindViews();
                updateProgress();
            }
        }
    }

    public final void updateViewMode() {
        // VIEW mode is chosen only when every question has an answer. For example, 3 + 2 == 5
        // gives VIEW, while 3 + 1 gives ATTEMPT.
        if (correctCount + wrongCount == totalQuestions) {
            viewMode = QuizAnswersManager.viewMode.VIEW;
        } else {
            viewMode = QuizAnswersManager.viewMode.ATTEMPT;
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.ui_quiz_question_toolbar);
        closeButton = toolbar.findViewById(R.id.ui_quiz_close_btn);
        resultButton = toolbar.findViewById(R.id.ui_quiz_result_btn);
        // The toolbar result button appears only in VIEW mode. In ATTEMPT mode the result is
        // reached through submit state 3.
        if (viewMode == QuizAnswersManager.viewMode.VIEW) {
            resultButton.setVisibility(View.VISIBLE);
            resultButton.setOnClickListener(this);
        }
        closeButton.setOnClickListener(this);
    }

    public final void bindViews() {
        questionNumberText = findViewById(R.id.ui_quiz_question_number);
        questionText = findViewById(R.id.ui_quiz_question_text);
        questionScrollView = findViewById(R.id.ui_quiz_question_view);
        footer = findViewById(R.id.ui_quiz_footer);
        submitButton = findViewById(R.id.ui_quiz_submit_btn);
        nextButton = findViewById(R.id.ui_quiz_next_btn);
        prevButton = findViewById(R.id.ui_quiz_prev_btn);
        rootView = findViewById(R.id.ui_quiz_root_view);
        questionsList = findViewById(R.id.ui_quiz_questions_list);
        overlay = findViewById(R.id.ui_quiz_overlay);
        radioButtonsContainer = findViewById(R.id.ui_quiz_radio_buttons_container);
        questionStatus = findViewById(R.id.ui_quiz_question_status);
        questionsRecyclerView = findViewById(R.id.ui_questions_rv);
        overlayCloseButton = findViewById(R.id.ui_overlay_close_btn);
        overlayNextButton = findViewById(R.id.ui_quiz_overlay_next_btn);
        progressBar = findViewById(R.id.ui_quiz_progress_bar);
        overlayText = findViewById(R.id.ui_quiz_overlay_text);
        overlayTitle = findViewById(R.id.ui_quiz_overlay_title);
        overlayTotalInfo = findViewById(R.id.ui_quiz_overlay_total_info);
        // Listeners and quiz state are set up only after every findViewById above, because
        // setupQuizState uses many of these views.
        bindClickListeners();
        setupQuizState();
    }

    public final void setupQuestionsList(List<QuizData> quizData) {
        questionsAdapter = new QuizQuestionsAdapter(this,quizData);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        questionsRecyclerView.setLayoutManager(mLayoutManager);
        questionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        questionsRecyclerView.setAdapter(questionsAdapter);
    }

    public final void setupQuizState() {
        if (viewMode == QuizAnswersManager.viewMode.ATTEMPT) {
            questionScrollView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            footer.setVisibility(View.GONE);
            questionsList.setVisibility(View.GONE);
            // Submit stays disabled until quizOptionSelected reports a choice.
            submitButton.setEnabled(false);
            overlayCloseButton.setVisibility(View.GONE);
            if (wizardOn) {
                overlayNextButton.setText(getString(R.string.ui_quiz_submit_btn_next_lesson_text));
            } else {
                overlayNextButton.setText(getString(R.string.ui_quiz_submit_btn_finish_text));
            }
            showQuestion();
        } else {
            // In VIEW mode all answers are in, so submit only finishes (state 4) and progress is
            // shown as full.
            state = 4;
            questionsList.setVisibility(View.VISIBLE);
            progressBar.setProgress(100);
            questionScrollView.setVisibility(View.GONE);
            if (wizardOn) {
                submitButton.setVisibility(View.GONE);
                setupFooter();
            } else {
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText(getString(R.string.ui_quiz_submit_btn_finish_text));
            }
            // In VIEW mode the overlay's next button only hides the overlay (see onClick).
            overlayNextButton.setText("ok");
            setupQuestionsList(quizDataList);
        }
    }

    public final void setupFooter() {
        footer.setVisibility(View.VISIBLE);
        // The next button shows the finish label when moving on is not allowed or this is the last
        // step. Its click handler repeats the same check before posting any event.
        if (!nextEnabled || SharedStepData.getInstance().isLastStep(step)) {
            nextButton.setText(getString(R.string.ui_quiz_submit_btn_finish_text));
        }
        if (!previousEnabled) {
            prevButton.setEnabled(false);
            prevButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_grey_round_cornor_background));
        }
    }

    public final void bindClickListeners() {
        overlayCloseButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        overlayNextButton.setOnClickListener(this);
    }

    public final void showQuestion() {
        hideQuestionStatus();
        QuizData quizData = getCurrentQuizData();
        // Positions are zero-based, so they are shown plus one.
        questionNumberText.setText(questionPrefix + (quizData.getPosition() + 1));
        questionText.setText(quizData.getQuestion());
        // A new answers manager is built for each question, drawing its options into
        // radioButtonsContainer. The correct answer number is converted to a long through its
        // string form.
        answersManager = new QuizAnswersManager(this, Long.parseLong(quizData.getCorrectAnswerNumber().toString()), QuizAnswersManager.viewMode.ATTEMPT, radioButtonsContainer);
        answersManager.setOptionSelectedListener(this);
        answersManager.initUIForAttemptMode(quizData.getOptions());
        submitButton.setText(getString(R.string.ui_quiz_submit_btn_submit_text));
        // Resetting to state 1 makes the next submit check the answer. The tag keeps this question
        // so checkAnswer can still report it after the counters move on.
        state = 1;
        submitButton.setTag(quizData);
        setSubmitEnabled(false);
        trackQuestionOpened(quizData);
    }

    /**
     * Sets only clickability, not enabled state, on the view and, recursively, on every
     * descendant. It is used to block taps behind the result overlay.
     */
    public static void setViewEnabled(View view, boolean enabled) {
        view.setClickable(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
                setViewEnabled(viewGroup.getChildAt(idx), enabled);
            }
        }
    }

    public final void hideOverlay() {
        // This makes every descendant of rootView clickable, including views that were not
        // clickable before the overlay opened.
        setViewEnabled(rootView, true);
        overlay.setVisibility(View.GONE);
    }

    public final void setSubmitEnabled(boolean status) {
        if (status) {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_blue_round_cornor_background));
        } else {
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_grey_round_cornor_background));
        }
        submitButton.setEnabled(status);
    }

    public final void hideQuestionStatus() {
        questionStatus.setVisibility(View.GONE);
    }

    /**
     * The index equals the number of answered questions. It is valid only while that number is
     * below totalQuestions, which holds whenever showQuestion runs.
     */
    public final QuizData getCurrentQuizData() {
        Long quizPosition = correctCount + wrongCount;
        return quizDataList.get(quizPosition.intValue());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ui_quiz_close_btn) {
            finish();
        } else if (view.getId() == R.id.ui_quiz_result_btn) {
            showResult();
        } else if (view.getId() == R.id.ui_overlay_close_btn) {
            hideOverlay();
        } else if (view.getId() == R.id.ui_quiz_submit_btn) {
            handleSubmitAction();
        } else if (view.getId() == R.id.ui_quiz_overlay_next_btn) { //Click on Next Lesson
            if (viewMode == QuizAnswersManager.viewMode.VIEW) {
                hideOverlay();
            } else {
                // The next step is enabled before anything else. On the last step the screen
                // closes at once. Otherwise MessageEvent(2) is posted and the screen finishes 2000
                // ms later.
                SharedStepData.getInstance().enableStep(QuizActivity.this, SharedStepData.getInstance().getNextStep(QuizActivity.this));
                if (SharedStepData.getInstance().isLastStep(step)) {
                    finish();
                } else {
                    EventBus.getDefault().post(new MessageEvent(2));
                    // The no-argument Handler posts to the current thread's looper, here the main
                    // thread.
                    new Handler().postDelayed(() -> exit(), 2000);
                }
            }
        } else if (view.getId() == R.id.ui_quiz_next_btn) { //Click on next lesson wizard on
            // Closing always happens, but the move-forward event is posted only when next is
            // allowed and this is not the last step.
            if (nextEnabled && !SharedStepData.getInstance().isLastStep(step)) {
                EventBus.getDefault().post(new MessageEvent(2));
            }
            finish();
        } else if (view.getId() == R.id.ui_quiz_prev_btn) { //Click on prev lesson wizard on
            // Code 0 asks for the previous step. It is posted without checking previousEnabled,
            // which only greys out the button.
            EventBus.getDefault().post(new MessageEvent(0));
            finish();
        }
    }

    private void exit() {
        finish();
    }

    public final void showResult() {
        setViewEnabled(rootView, false);
        // Dividing by a Double avoids integer division, and the result is floored. For example, 2
        // of 3 correct gives 66.67, shown as 66%.
        Double correctCountRatio = Math.floor(correctCount / new Double(totalQuestions) * 100);
        overlayText.setText(correctCountRatio.intValue() + "% ");
        overlayTitle.setText(step.getTitle());
        overlayTotalInfo.setText(getString(R.string.total_prefix) + " " + correctCount + "/" + totalQuestions);
        // Grows the overlay from 20% to full size about its centre over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        overlay.startAnimation(scaleAnimation);
        overlay.setVisibility(View.VISIBLE);
        // On the last step the overlay button label changes to finish, replacing the next-lesson
        // label set in setupQuizState.
        if (SharedStepData.getInstance().isLastStep(step)) {
            overlayNextButton.setText(getString(R.string.ui_quiz_submit_btn_finish_text));
        }
    }

    public final void handleSubmitAction() {
        // The Integer state is unboxed, and with no default branch any other value does nothing.
        switch (state) {
            case 1:
                checkAnswer();
                break;
            case 2:
                showQuestion();
                break;
            case 3:
                showResult();
                break;
            case 4:
                finish();
                break;
        }
    }

    public final boolean isQuizFinished() {
        return correctCount + wrongCount == totalQuestions;
    }

    public final void checkAnswer() {
        // A status that is neither CORRECT nor INCORRECT changes no counter. The next showQuestion
        // then shows the same question again.
        QuizAnswersManager.answerStatus answerStatus = answersManager.evaluateAnswer();
        questionStatus.setVisibility(View.VISIBLE);
        if (answerStatus == QuizAnswersManager.answerStatus.CORRECT) {
            questionStatus.setImageDrawable(getResources().getDrawable(R.drawable.tick_icon));
            correctCount++;
        } else if (answerStatus == QuizAnswersManager.answerStatus.INCORRECT) {
            questionStatus.setImageDrawable(getResources().getDrawable(R.drawable.cross_icon));
            wrongCount++;
        }
        updateProgress();
        // The question comes from the submit tag rather than getCurrentQuizData, because the
        // counter was just incremented and would point at the next question.
        trackQuestionCompleted((QuizData) submitButton.getTag());
        // Options are locked after checking so the answer cannot change once it has been counted.
        answersManager.setAreOptionsClickable(false);
        // When this was the last answer, submit becomes view-result (state 3) and quiz completion
        // is reported once. Otherwise it becomes next-question (state 2).
        if (isQuizFinished()) {
            submitButton.setText(getString(R.string.ui_quiz_submit_btn_view_result_text));
            trackQuizCompleted();
            state = 3;
        } else {
            submitButton.setText(getString(R.string.ui_quiz_submit_btn_next_question_text));
            state = 2;
        }
    }

    @Override
    public void quizOptionSelected(Long id) {
        setSubmitEnabled(true);
    }

    public final void updateProgress() {
        // The count is scaled by 100 before dividing, then floored. For example, 1 of 3 answered
        // gives 100 / 3 = 33.3, so the bar shows 33.
        Double completedQuestions = new Double(correctCount + wrongCount);
        completedQuestions *= 100;
        Double status = Math.floor(completedQuestions / new Double(totalQuestions));
        progressBar.setProgress(status.intValue());
    }

    /**
     * Picks the analytics tracker by SharedStepData.isCourseSelf(). The same split is used in the
     * two tracking methods below.
     */
    public final void trackQuestionOpened(QuizData quizData) {
        if (SharedStepData.getInstance().isCourseSelf()) {
            AnalyticsTracker.getInstance().trackQuestionOpenedEvent(this, step, quizData);
        } else {
            GiftCourseTracker.trackCourseStepQuestionOpened(step, quizData);
        }
    }

    public final void trackQuestionCompleted(QuizData quizData) {
        // The Firebase tracker is called for every answered question, with the submitted answer
        // and the counts already updated by checkAnswer.
        CoursesFirebaseTacker.getInstance().trackQuizQuestion(this, step, quizData, answersManager.getSubmittedAnswer(), correctCount, wrongCount);
        if (SharedStepData.getInstance().isCourseSelf()) {
            AnalyticsTracker.getInstance().trackQuestionCompletedEvent(this, step, quizData);
        } else {
            GiftCourseTracker.trackCourseStepQuestionCompleted(step, quizData);
        }
    }

    public final void trackQuizCompleted() {
        // Step completion goes to the Firebase tracker first, then to whichever tracker
        // isCourseSelf selects.
        CoursesFirebaseTacker.getInstance().trackStepCompleted(this, step);
        if (SharedStepData.getInstance().isCourseSelf()) {
            AnalyticsTracker.getInstance().trackQuizCompletedEvent(this, step);
        } else {
            GiftCourseTracker.trackCourseStepQuizCompleted(step);
        }
    }
}
