// The quiz of alice's course CRS-301 as the replacement backend sends it, answered on the quiz screen.
package com.ixrino.basemediaapp.activities.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixrino.basemediaapp.adapters.courses.CoursesFirebaseAdapter;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.networkoperations.ServiceGenerator;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.shareddata.SharedStepData;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuizServerTest {

    private AppCompatActivity signedIn;

    @Before
    public void startAsANewProcess() throws Exception {
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        signedIn = ReplacementSession.signIn("alice", "alice-pass-1");
        // What the login screen does after a sign-in: course progress goes to the Firebase database.
        CoursesFirebaseAdapter.getInstance().initializeFireBaseClientWithAOauth(signedIn);
        ReplacementSession.await(() -> CoursesFirebaseAdapter.getInstance().getFirebaseClient() != null);
    }

    /** Opens the course's quiz step as the course screen does, picks the options by text, and reads the score. */
    private String answer(String... choices) throws Exception {
        CourseData course = new ServiceGenerator().createAPIService(true).getCourseDetailsWithMedia("CRS-301").execute().body().getData();
        StepData step = course.getSteps().get(2);
        // The course screen keeps its steps in the database with the course's SKU and nid.
        step.setCourseSku(course.getSku());
        step.setCoursenid(course.getKey());
        SharedStepData.getInstance().setCourseType(CourseType.PURCHASED_FOR_SELF);
        SharedStepData.getInstance().setCourse(course);
        SharedStepData.getInstance().setStepDataList(course.getSteps());
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class,
                new Intent(signedIn, QuizActivity.class).putExtra("QUIZ_STEP", step)).setup().get();
        assertEquals("Question 1", quiz.questionNumberText.getText().toString());
        for (String choice : choices) {
            for (AppCompatRadioButton option : quiz.answersManager.getOptions()) {
                if (option.getText().toString().equals(choice)) {
                    assertTrue(option.isShown());
                    option.performClick();
                }
            }
            // Submit checks the answer, the second tap goes on to the next question or the result.
            assertTrue(quiz.submitButton.isShown());
            quiz.submitButton.performClick();
            quiz.submitButton.performClick();
        }
        assertTrue(quiz.overlay.isShown());
        return quiz.overlayText.getText().toString();
    }

    @Test
    public void allRightScoresFullMarksAndOneWrongAnswerLowersIt() throws Exception {
        assertEquals("100% ", answer("You", "Every week"));
        assertEquals("50% ", answer("You", "Never"));
    }
}
