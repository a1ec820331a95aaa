/*
 * Carries one played quiz between screens as a Parcelable: parallel string lists per question, the
 * order they were shown in and the user's choice for each. writeToParcel and the Parcel
 * constructor handle the fields in the same sequence, because a Parcel is read back in the order
 * it was written; CREATOR is what Android calls to rebuild the object from a Parcel.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One played quiz: the page's questions, options, answers, asks, explanations and images, the
 * order they were shown in and the user's answer to each (by original question index).
 */
public class UserQuestions implements Parcelable {
    public ArrayList<String> questions, options1, options2, options3, options4;
    public ArrayList<String> answers, asks, explanations, images;
    /**
     * Maps shown position to original question index; the public constructor leaves it null, so
     * callers assign it.
     */
    public ArrayList<Integer> questionOrder;
    public String[] userAnswers;

    public UserQuestions(ArrayList<String> questions, ArrayList<String> options1, ArrayList<String> options2,
                         ArrayList<String> options3, ArrayList<String> options4, ArrayList<String> answers,
                         ArrayList<String> asks, ArrayList<String> explanations, int size, ArrayList<String> images) {
        this.questions = questions;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.options4 = options4;
        this.answers = answers;
        this.asks = asks;
        this.explanations = explanations;
        this.images = images;
        // One slot per question, each null until a choice is stored.
        userAnswers = new String[size];
    }

    protected UserQuestions(Parcel in) {
        questions = in.createStringArrayList();
        options1 = in.createStringArrayList();
        options2 = in.createStringArrayList();
        options3 = in.createStringArrayList();
        options4 = in.createStringArrayList();
        answers = in.createStringArrayList();
        asks = in.createStringArrayList();
        explanations = in.createStringArrayList();
        images = in.createStringArrayList();
        questionOrder = new ArrayList<>();
        // readList fills an existing list, so one is created first; Integer's class loader is used
        // to read back the boxed values.
        in.readList(questionOrder, Integer.class.getClassLoader());
        userAnswers = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(questions);
        dest.writeStringList(options1);
        dest.writeStringList(options2);
        dest.writeStringList(options3);
        dest.writeStringList(options4);
        dest.writeStringList(answers);
        dest.writeStringList(asks);
        dest.writeStringList(explanations);
        dest.writeStringList(images);
        // Written after images and before userAnswers, matching the read order in the Parcel
        // constructor.
        dest.writeList(questionOrder);
        dest.writeStringArray(userAnswers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserQuestions> CREATOR = new Creator<UserQuestions>() {
        @Override
        public UserQuestions createFromParcel(Parcel in) {
            return new UserQuestions(in);
        }

        @Override
        public UserQuestions[] newArray(int size) {
            return new UserQuestions[size];
        }
    };
}
