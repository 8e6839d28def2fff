/*
 * Shows quiz questions in a RecyclerView, one quiz_question_list_item per QuizData.
 * onCreateViewHolder inflates each row into a QuizQuestionViewHolder, and onBindViewHolder passes
 * the stored context and the QuizData at that position to its populate method.
 */
package com.ixrino.basemediaapp.adapters.courses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.viewholder.QuizQuestionViewHolder;

import java.util.List;

public class QuizQuestionsAdapter extends RecyclerView.Adapter<QuizQuestionViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so the list must be non-null.
     */
    public final List<QuizData> quizzes;
    public final Context context;

    public QuizQuestionsAdapter(Context context, List<QuizData> quizzes) {
        this.quizzes = quizzes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    @Override
    public void onBindViewHolder(QuizQuestionViewHolder holder, int position) {
        QuizData data = quizzes.get(position);
        // The adapter's own context is passed, not the one from the row's parent.
        holder.populate(context, data);
    }

    @Override
    public QuizQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but with attachToRoot false, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_question_list_item,
                parent, false);
        return new QuizQuestionViewHolder(view);
    }
}
