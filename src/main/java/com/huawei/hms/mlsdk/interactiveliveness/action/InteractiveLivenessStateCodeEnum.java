/*
 * Turns a detection result code into an on-screen prompt. The static textViewSetText looks the
 * code up in a map built once from every constant's value. It then calls that constant's own
 * textViewSetText and goToResultActivity. Most constants put a fixed string resource on the
 * TextView. The in-progress and guide-success constants show a resource id supplied by the caller
 * instead. Twelve constants also call showTimeTextView, which clears GuideDetectionInfo's
 * firstGuideDetectionIsEnd and sets it again one second later; they cover spoofing, blocked eyes
 * or mouth, lighting, blur, timeout and the action results.
 */
package com.huawei.hms.mlsdk.interactiveliveness.action;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.interactiveliveness.R;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ImmutableEnumChecker")
public enum InteractiveLivenessStateCodeEnum {
    IN_PROGRESS(InteractiveLivenessStateCode.IN_PROGRESS) {
        @Override
        public void goToResultActivity(Context context) {
        }

        // The rtnCode received here is the resultCode argument of the static textViewSetText.
        // TextView.setText(int) treats it as a string resource id. The text changes only when
        // needToChangeText is true, and a null Boolean throws on unboxing.
        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            if (needToChangeText) {
                tv.setText(rtnCode);
            }
        }
    },

    SPOOFING(InteractiveLivenessStateCode.SPOOFING) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // The view is hidden before the no-real-face text is set, and the one-second pause
            // then starts; CONTINUITY_DETECTION_ERROR does the same.
            tv.setVisibility(View.INVISIBLE);
            tv.setText(R.string.no_real_face);
            showTimeTextView();
        }
    },

    LIVE_AND_ACTION_CORRECT(InteractiveLivenessStateCode.LIVE_AND_ACTION_CORRECT) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // Shows the action-correct string and starts the one-second pause.
            tv.setText(R.string.action_correct);
            showTimeTextView();
        }
    },

    GUIDE_DETECTION_SUCCESS(InteractiveLivenessStateCode.GUIDE_DETECTION_SUCCESS) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // Sets firstGuideDetectionIsEnd to true at once, even if a showTimeTextView pause has
            // just cleared it. The log lines before and after record the change.
            SmartLog.d(TAG, "GuideDetectionInfo.getInstance().firstGuideDetectionIsEnd: " + GuideDetectionInfo.getInstance().getFirstGuideDetectionIsEnd());
            GuideDetectionInfo.getInstance().setFirstGuideDetectionIsEnd(true);
            // The caller's resource id is shown only when needToChangeInstruction is false. Both
            // flags are set either way.
            if (!needToChangeInstruction) {
                tv.setText(rtnCode);
            }
            // Nothing in this enum clears this flag again.
            GuideDetectionInfo.getInstance().setNotFirstGuideDetectionIsEnd(true);

            SmartLog.d(TAG, "GuideDetectionInfo.getInstance().firstGuideDetectionIsEnd after: " + GuideDetectionInfo
                    .getInstance().getFirstGuideDetectionIsEnd());
        }
    },

    /**
     * The face-position prompts for no face, part face, poor quality, big face and small face set
     * a fixed string and start no pause, so firstGuideDetectionIsEnd keeps its current value.
     */
    NO_FACE(InteractiveLivenessStateCode.NO_FACE) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setText(R.string.no_face);
        }
    },

    PART_FACE(InteractiveLivenessStateCode.PART_FACE) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setText((R.string.face_offset));
        }

    },

    IMAGE_QUALITY_POOR(InteractiveLivenessStateCode.IMAGE_QUALITY_POOR) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setText(R.string.image_quality_poor);
        }
    },

    BIG_FACE(InteractiveLivenessStateCode.BIG_FACE) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setText(R.string.big_face);
        }

    },

    SMALL_FACE(InteractiveLivenessStateCode.SMALL_FACE) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setText(R.string.small_face);
        }

    },

    WEAR_SUNGLASSES(InteractiveLivenessStateCode.WEAR_SUNGLASSES) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // Blocked-eyes prompt with the one-second pause; WEAR_MASK does the same with the
            // blocked-mouth string.
            tv.setText(R.string.eyes_blocked);
            showTimeTextView();
        }
    },

    WEAR_MASK(InteractiveLivenessStateCode.WEAR_MASK) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setText(R.string.mouth_blocked);
            showTimeTextView();
        }
    },

    ACTION_MUTUALLY_EXCLUSIVE_ERROR(InteractiveLivenessStateCode.ACTION_MUTUALLY_EXCLUSIVE_ERROR) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // Shows the action-collision string and starts the pause.
            tv.setText(R.string.action_collision);
            showTimeTextView();
        }
    },

    CONTINUITY_DETECTION_ERROR(InteractiveLivenessStateCode.CONTINUITY_DETECTION_ERROR) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setVisibility(View.INVISIBLE);
            tv.setText(R.string.no_real_face);
            showTimeTextView();
        }
    },

    ALL_ACTION_CORRECT(InteractiveLivenessStateCode.ALL_ACTION_CORRECT) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // Shows the detection-passed string and starts the pause.
            tv.setText(R.string.detection_passed);
            showTimeTextView();
        }
    },

    RESULT_TIME_OUT(InteractiveLivenessStateCode.RESULT_TIME_OUT) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // Shows the timeout string and starts the pause.
            tv.setText(R.string.detection_timeout);
            showTimeTextView();
        }
    },

    INIT_FACE_RECTANGLE_ERROR(InteractiveLivenessStateCode.INIT_FACE_RECTANGLE_ERROR) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // Only logs; the view and GuideDetectionInfo stay unchanged.
            SmartLog.d("", "no setFaceRect");
        }
    },

    DARK(InteractiveLivenessStateCode.DARK) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // DARK, BACK_LIGHTING and BRIGHT share the poor-light string, so the user sees the
            // same prompt for all three.
            tv.setText(R.string.poor_light);
            showTimeTextView();
        }
    },

    BLUR(InteractiveLivenessStateCode.BLUR) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setText(R.string.blurry_image);
            showTimeTextView();
        }
    },

    BACK_LIGHTING(InteractiveLivenessStateCode.BACK_LIGHTING) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setText(R.string.poor_light);
            showTimeTextView();
        }
    },

    BRIGHT(InteractiveLivenessStateCode.BRIGHT) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            tv.setText(R.string.poor_light);
            showTimeTextView();
        }
    },

    FACE_ASPECT(InteractiveLivenessStateCode.FACE_ASPECT) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // Sets the should-be-consistent string without a pause.
            tv.setText(R.string.should_be_consistent);
        }
    },

    MULTI_FACES(InteractiveLivenessStateCode.MULTI_FACES) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
            // Sets the multiple-faces string without a pause.
            tv.setText(R.string.multi_faces);
        }

    },

    ERROR_RESULT_BEFORE(InteractiveLivenessStateCode.ERROR_RESULT_BEFORE) {
        @Override
        public void goToResultActivity(Context context) {
        }

        // ERROR_RESULT_BEFORE and OTHER have empty handlers, so neither changes the view or any
        // state.
        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
        }
    },

    OTHER(InteractiveLivenessStateCode.OTHER) {
        @Override
        public void goToResultActivity(Context context) {
        }

        @Override
        public void textViewSetText(TextView tv, int rtnCode, Boolean needToChangeText, Boolean needToChangeInstruction) {
        }

    };

    private static final String TAG = "InteractiveLivenessStateCodeEnum";

    /**
     * Delay in milliseconds that showTimeTextView waits before setting the flag back; 1000L is one
     * second.
     */
    private static long showTime = 1000L;

    /**
     * Maps each code to its constant. The shown values are all distinct, so no entry overwrites
     * another.
     */
    private static Map<Integer, InteractiveLivenessStateCodeEnum> valueMap = new HashMap<>();

    static {
        // The map is filled in this static block because an enum constructor may not read
        // non-constant static fields. The block runs after all constants exist.
        for (InteractiveLivenessStateCodeEnum livenessDetectionResultEnumEnum : InteractiveLivenessStateCodeEnum.values()) {
            valueMap.put(livenessDetectionResultEnumEnum.value, livenessDetectionResultEnumEnum);
        }
    }

    private Boolean isGo = false;
    private int value;

    InteractiveLivenessStateCodeEnum(int value) {
        this.value = value;
    }

    /**
     * Boxes the int for the lookup. It returns null for codes without a constant; for example,
     * -5001 gives null.
     */
    public static InteractiveLivenessStateCodeEnum fromValue(int value) {
        return valueMap.get(value);
    }

    /**
     * Clears firstGuideDetectionIsEnd now and posts a runnable that sets it again after showTime.
     * new Handler() binds to the calling thread's Looper, so the calling thread must have one, as
     * the main thread does. Each call posts its own runnable. With calls at 0 ms and 500 ms, the
     * flag is set back at 1000 ms by the first runnable and again at 1500 ms by the second.
     */
    public static void showTimeTextView() {
        GuideDetectionInfo.getInstance().setFirstGuideDetectionIsEnd(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                GuideDetectionInfo.getInstance().setFirstGuideDetectionIsEnd(true);
            }
        }, showTime);
    }

    /**
     * The constant is chosen by rtnCode, while resultCode is the value the constant displays. For
     * example, rtnCode 2000 with a string id in resultCode shows that string when needToChangeText
     * is true. An unknown rtnCode does nothing, and the context is then ignored.
     */
    public static void textViewSetText(TextView tv, int resultCode, Boolean needToChangeText, Boolean needToChangeInstruction, int rtnCode, Context context) {
        InteractiveLivenessStateCodeEnum livenessDetectionResultEnum = InteractiveLivenessStateCodeEnum.fromValue(rtnCode);

        SmartLog.d(TAG, "livenessDetectionResultEnum: " + livenessDetectionResultEnum);
        if (livenessDetectionResultEnum != null) {
            livenessDetectionResultEnum.textViewSetText(tv, resultCode, needToChangeText, needToChangeInstruction);
            // Runs after the text update. Every constant here implements goToResultActivity with
            // an empty body.
            livenessDetectionResultEnum.goToResultActivity(context);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Invoked by the static textViewSetText after the constant's text update.
     */
    public abstract void goToResultActivity(Context context);

    public abstract void textViewSetText(TextView tv, int resultCode, Boolean needToChangeText, Boolean needToChangeInstruction);
}
