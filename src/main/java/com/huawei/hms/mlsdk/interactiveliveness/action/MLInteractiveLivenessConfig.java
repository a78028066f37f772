/*
 * Builds the ordered list of face actions a user must perform for a liveness check. Builder
 * collects an optional candidate array, an action count and a random flag. build() validates the
 * candidates, then either takes the first count entries in input order or draws actions at random
 * under pairing rules that depend on the count. Invalid settings produce an empty list rather than
 * an exception. Randomly drawn lists are stored in GuideDetectionInfo and reused while its
 * lastDetection flag is set. The resulting config exposes the count and the action type codes in
 * order.
 */
package com.huawei.hms.mlsdk.interactiveliveness.action;

import com.huawei.hms.mlsdk.interactiveliveness.R;
import com.huawei.hms.mlsdk.interactiveliveness.detection.LogUtil2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Liveness action generate strategy.
 *
 */
public class MLInteractiveLivenessConfig {
    /**
     * SHAKE_DOWN.
     */
    public static final int SHAKE_DOWN_ACTION = 1;
    /**
     * OPEN_MOUTH.
     */
    public static final int OPEN_MOUTH_ACTION = 2;
    /**
     * EYE_CLOSE.
     */
    public static final int EYE_CLOSE_ACTION = 3;
    /**
     * SHAKE_LEFT.
     */
    public static final int SHAKE_LEFT_ACTION = 4;
    /**
     * SHAKE_RIGHT.
     */
    public static final int SHAKE_RIGHT_ACTION = 5;
    /**
     * GAZED.
     */
    public static final int GAZED_ACTION = 6;
    /**
     * SHAKEUP.
     */
    public static final int SHAKE_UP_ACTION = 7;
    /**
     * SHAKE_DOWN_DESC_ID.
     */
    public static final int SHAKE_DOWN_DESC_ID = R.string.shake_down;
    /**
     * SHAKE_UP_DESC_ID.
     */
    public static final int SHAKE_UP_DESC_ID = R.string.shake_up;
    /**
     * OPEN_MOUTH_DESC_ID.
     */
    public static final int OPEN_MOUTH_DESC_ID = R.string.open_mouth;
    /**
     * EYE_CLOSE_DESC_ID.
     */
    public static final int EYE_CLOSE_DESC_ID = R.string.eye_close;
    /**
     * SHAKE_LEFT_DESC_ID.
     */
    public static final int SHAKE_LEFT_DESC_ID = R.string.shake_left;
    /**
     * SHAKE_RIGHT_DESC_ID.
     */
    public static final int SHAKE_RIGHT_DESC_ID = R.string.shake_right;
    /**
     * GAZED_ACTION_DESC_ID.
     */
    public static final int GAZED_ACTION_DESC_ID = R.string.eye_gazed;
    /**
     * UNKNOWN_DESC_ID.
     */
    public static final int UNKNOWN_DESC_ID = R.string.action_unknown;

    /**
     * The count the builder requested. getActionNum returns it even when the list is empty because
     * the input was rejected.
     */
    private int actionTypeListNum = 0;

    private List<MLInteractiveLivenessAction> mLInteractiveLivenessActionList;

    private MLInteractiveLivenessConfig() {
    }

    /** Creates the config from a generated action list and its action count. **/
    private MLInteractiveLivenessConfig(List<MLInteractiveLivenessAction> mLInteractiveLivenessActionList, int actionTypeListNum) {
        this.mLInteractiveLivenessActionList = mLInteractiveLivenessActionList;
        this.actionTypeListNum = actionTypeListNum;
    }

    /**
     * Maps an action type to its string resource. Any code outside 1 to 7 gives UNKNOWN_DESC_ID.
     */
    static public int getActionDescByType(int actionType) {
        switch (actionType) {
            case SHAKE_DOWN_ACTION:
                return SHAKE_DOWN_DESC_ID;
            case OPEN_MOUTH_ACTION:
                return OPEN_MOUTH_DESC_ID;
            case EYE_CLOSE_ACTION:
                return EYE_CLOSE_DESC_ID;
            case SHAKE_LEFT_ACTION:
                return SHAKE_LEFT_DESC_ID;
            case SHAKE_RIGHT_ACTION:
                return SHAKE_RIGHT_DESC_ID;
            case GAZED_ACTION:
                return GAZED_ACTION_DESC_ID;
            case SHAKE_UP_ACTION:
                return SHAKE_UP_DESC_ID;
            default:
                return UNKNOWN_DESC_ID;
        }
    }

    public int getActionNum() {
        return actionTypeListNum;
    }

    /**
     * Returns a new list of type codes in generation order; a random draw of three may give [3, 4,
     * 3].
     */
    public List<Integer> getActionNumList() {
        List<Integer> actionList = new ArrayList<>();
        for (MLInteractiveLivenessAction mLInteractiveLivenessAction : mLInteractiveLivenessActionList) {
            actionList.add(mLInteractiveLivenessAction.getActionType());
        }
        return actionList;
    }

    /**
     * MLInteractiveLivenessConfig Builder.
     *
     */
    public static final class Builder {
        /**
         * Used both as the pool size in isVerifyTwoSelfAction and as the offset to the
         * second-to-last pick.
         */
        private static final int SIZE_TWO = 2;

        private static final String TAG = "Builder";

        /**
         * Count used when setActionArray is never called.
         */
        private int actionTypeListNum = 3;

        /**
         * Consulted only when a non-empty array is given. The default pool is always drawn at
         * random.
         */
        private boolean isRandomable = false;

        /**
         * Cleared by setActionArray. After that, a null or empty array yields an empty list
         * instead of the default pool.
         */
        private boolean isDefault = true;

        private int[] actionsArray = {};

        private List<MLInteractiveLivenessAction> generateActionList;

        /**
         * Generate configuration.
         *
         * @return {@link MLInteractiveLivenessConfig}.
         */
        public MLInteractiveLivenessConfig build() {
            // Generates a new list on every call. In random mode each build may differ and
            // replaces the list stored in GuideDetectionInfo.
            generateActionList = generateLivenessActionList();
            return new MLInteractiveLivenessConfig(generateActionList, actionTypeListNum);
        }

        /**
         * set liveness action array and count.
         *
         * @param actionsArray candidate action types.
         * @param actionNum    range 1-4.
         * @param isRandomable if true, actions are picked from the input in random order.
         *                     if false, the input actions are used in the given order.
         * @return {@link Builder}.
         */
        public Builder setActionArray(int[] actionsArray, int actionNum, boolean isRandomable) {
            // Only stores the values. Range and count checks happen in build().
            this.actionsArray = actionsArray;
            actionTypeListNum = actionNum;
            this.isRandomable = isRandomable;
            this.isDefault = false;
            return this;
        }


        /**
         * Takes the first actionTypeListNum entries in input order; for example, [2, 4, 1] with a
         * count of 2 gives [2, 4]. Validation has already ensured there are at least count
         * entries. Duplicates and pairing rules are not checked on this path.
         */
        private List<MLInteractiveLivenessAction> fixedOrderAction(List<Integer> intArrayList) {
            List<MLInteractiveLivenessAction> mLInteractiveLivenessActionList = new ArrayList<>();
            for (int i = 0; i < actionTypeListNum; i++) {
                int randomValue = intArrayList.get(i);
                MLInteractiveLivenessAction action = new MLInteractiveLivenessAction();
                action.setActionType(randomValue);
                action.setActionDescId(getActionDescByType(randomValue));
                mLInteractiveLivenessActionList.add(action);
            }
            return mLInteractiveLivenessActionList;
        }

        /**
         * Generate liveness configuration.
         * Input liveness.
         * Automatic generation.
         *
         * @return {@link List<MLInteractiveLivenessAction>}.
         */
        private List<MLInteractiveLivenessAction> generateLivenessActionList() {
            List<Integer> intArrayList;
            List<MLInteractiveLivenessAction> mLInteractiveLivenessActionList = new ArrayList<>();
            // A null or empty array takes the else branch.
            if (actionsArray != null && actionsArray.length > 0) {
                intArrayList = new ArrayList<>();
                for (int action : actionsArray) {
                    intArrayList.add(action);
                }
                if (!isComplianceInputArray(intArrayList, isRandomable)) {
                    return new ArrayList<>();
                }
                // Fixed-order lists return before the reuse check, so they are never stored in
                // GuideDetectionInfo.
                if (!isRandomable) {
                    return fixedOrderAction(intArrayList);
                }
            } else {
                // actionArray is not assigned, use not fixed list.
                if (!isDefault) {
                    return new ArrayList<>();
                }
                // The default pool leaves out SHAKE_UP_ACTION.
                intArrayList = new ArrayList<>(
                        Arrays.asList(
                                SHAKE_DOWN_ACTION,
                                OPEN_MOUTH_ACTION,
                                EYE_CLOSE_ACTION,
                                SHAKE_LEFT_ACTION,
                                SHAKE_RIGHT_ACTION,
                                GAZED_ACTION));
            }
            // Returns the stored list object itself, not a new list.
            if (GuideDetectionInfo.getInstance().isLastDetection() &&
                    GuideDetectionInfo.getInstance().getActionsList().size() == actionTypeListNum) {
                return GuideDetectionInfo.getInstance().getActionsList();
            }
            // With only an opposing pair left, such as [4, 5] and a count of 2, the second draw
            // could never pass isVerifyTwoAction, so the loop below would not finish.
            if (isVerifyTwoSelfAction(intArrayList)) {
                return new ArrayList<>();
            }
            SecureRandom random = new SecureRandom();
            List<Integer> actionTempList = new ArrayList<>();
            // A rejected draw retries without changing the pool, so the loop ends only when the
            // count is reached.
            while (actionTempList.size() != actionTypeListNum) {
                int actionTemp = random.nextInt(intArrayList.size());
                int randomValue = intArrayList.get(actionTemp);
                if (!isVerifyCompliance(randomValue, actionTempList)) {
                    LogUtil2.info(TAG, "Current action not compliant.");
                    continue;
                }
                actionTempList.add(randomValue);
                MLInteractiveLivenessAction action = new MLInteractiveLivenessAction();
                action.setActionType(randomValue);
                action.setActionDescId(getActionDescByType(randomValue));
                mLInteractiveLivenessActionList.add(action);
                // Removes by index, using the int overload, so the action just picked cannot be
                // drawn next.
                intArrayList.remove(actionTemp);
                // A count of 4 with three picks and no eye close forces eye close as the fourth
                // action. isVerifyFourAction has already stopped gaze from being third here, so
                // the appended eye close never follows gaze.
                if (actionTypeListNum == 4 && actionTempList.size() == 3 && !actionTempList.contains(EYE_CLOSE_ACTION)) {
                    // Max actionNum case
                    actionTempList.add(EYE_CLOSE_ACTION);
                    MLInteractiveLivenessAction actionEnd = new MLInteractiveLivenessAction();
                    actionEnd.setActionType(EYE_CLOSE_ACTION);
                    actionEnd.setActionDescId(getActionDescByType(EYE_CLOSE_ACTION));
                    mLInteractiveLivenessActionList.add(actionEnd);
                }
                // Returns the second-to-last pick to the pool, so the pool lacks only the latest
                // pick. Actions can repeat, but never back to back. Example with the default pool:
                // pick 3 leaves [1,2,4,5,6]; pick 4 then gives [1,2,5,6,3]; 3 may be picked again,
                // giving [3,4,3].
                if (mLInteractiveLivenessActionList.size() >= SIZE_TWO) {
                    intArrayList.add(actionTempList.get(actionTempList.size() - SIZE_TWO));
                }
            }
            // actionLists store in static memory.
            GuideDetectionInfo.getInstance().setActionsList(mLInteractiveLivenessActionList);
            return mLInteractiveLivenessActionList;
        }

        /**
         * Returns true when the settings are invalid: more than six candidates, a count outside 1
         * to 4, a single candidate with a count other than 1, fewer candidates than the count, or
         * random mode with a count of 4 and no eye close among the candidates. For example, random
         * [1,2,4,5] with a count of 4 is rejected.
         */
        private boolean isVerifyInputActions(List<Integer> inputActions) {
            if (inputActions.size() > 6 || actionTypeListNum < 1 || actionTypeListNum > 4) {
                return true;
            }
            if (inputActions.size() == 1 && actionTypeListNum != 1) {
                return true;
            }
            if (inputActions.size() < actionTypeListNum ||
                    (isRandomable && actionTypeListNum == 4 && !inputActions.contains(EYE_CLOSE_ACTION))) {
                return true;
            }
            return false;
        }

        /**
         * Check liveness action compliance.
         *
         * @param inputActions Action enter by user.
         * @param isRandomable Check whether the acceptance actions are assigned in a fixed order.
         * @return boolean.
         */
        private boolean isComplianceInputArray(List<Integer> inputActions, boolean isRandomable) {
            if (isVerifyInputActions(inputActions)) {
                return false;
            }
            TreeSet<Integer> inputActionsTree = new TreeSet<>();
            for (int inputValue : inputActions) {
                // Only 1 to 6 are accepted; SHAKE_UP_ACTION (7) or any other value rejects the
                // whole input.
                if (inputValue <= GAZED_ACTION && inputValue >= SHAKE_DOWN_ACTION) {
                    inputActionsTree.add(inputValue);
                } else {
                    return false;
                }
            }
            // Random mode rejects duplicates, because the TreeSet collapses them: [2, 2, 4] gives
            // a set of size 2, not 3. Fixed order accepts duplicates.
            if (isRandomable) {
                return inputActions.size() == inputActionsTree.size();
            }
            return true;
        }

        /**
         * Returns true when the draw may be kept. Each rule applies to only one count, so with a
         * count of 1 every draw passes.
         */
        private boolean isVerifyCompliance(int currentAction, List<Integer> actionTemps) {
            // two-action rule: opposing actions are not combined.
            if (isVerifyTwoAction(currentAction, actionTemps)) {
                return false;
            }
            // three-action rule: eye close and gaze are not combined.
            if (isVerifyThreeAction(currentAction, actionTemps)) {
                return false;
            }
            // four-action rule: eye close and gaze are not repeated or adjacent.
            if (isVerifyFourAction(currentAction, actionTemps)) {
                return false;
            }
            return true;
        }

        /**
         * With a count of 4, gaze and eye close appear at most once and never next to each other
         * in either order. Gaze is also refused as the third pick (two already drawn) when eye
         * close is still missing, because eye close would then be appended directly after it.
         */
        private boolean isVerifyFourAction(int currentAction, List<Integer> actionTemps) {
            return actionTypeListNum == 4 &&
                    ((currentAction == GAZED_ACTION && actionTemps.contains(GAZED_ACTION))
                            || (currentAction == EYE_CLOSE_ACTION && actionTemps.contains(EYE_CLOSE_ACTION))
                            || (currentAction == EYE_CLOSE_ACTION
                            && actionTemps.size() > 0 && actionTemps.get(actionTemps.size() - 1) == GAZED_ACTION)
                            || (currentAction == GAZED_ACTION
                            && actionTemps.size() > 0 && actionTemps.get(actionTemps.size() - 1) == EYE_CLOSE_ACTION)
                            || (currentAction == GAZED_ACTION
                            && actionTemps.size() == 2 && !actionTemps.contains(EYE_CLOSE_ACTION)));

        }

        /**
         * A repeated eye close passes this check, as in [3, 4, 3].
         */
        private boolean isVerifyThreeAction(int item, List<Integer> intArrayList) {
            return actionTypeListNum == 3 &&
                    (((item == GAZED_ACTION) && intArrayList.contains(EYE_CLOSE_ACTION)) ||
                            ((item == EYE_CLOSE_ACTION) && intArrayList.contains(GAZED_ACTION)));
        }

        /**
         * Checks the current draw against the picks so far: with [4] already drawn, 5 is refused.
         */
        private boolean isVerifyTwoAction(int item, List<Integer> intArrayList) {
            return actionTypeListNum == 2 &&
                    (((item == GAZED_ACTION) && intArrayList.contains(EYE_CLOSE_ACTION)) ||
                            ((item == EYE_CLOSE_ACTION) && intArrayList.contains(GAZED_ACTION)) ||
                            ((item == SHAKE_LEFT_ACTION) && intArrayList.contains(SHAKE_RIGHT_ACTION)) ||
                            ((item == SHAKE_RIGHT_ACTION) && intArrayList.contains(SHAKE_LEFT_ACTION)) ||
                            ((item == SHAKE_DOWN_ACTION) && intArrayList.contains(SHAKE_UP_ACTION)) ||
                            ((item == SHAKE_UP_ACTION) && intArrayList.contains(SHAKE_DOWN_ACTION)));

        }

        /**
         * True when the pool is exactly one opposing pair, such as eye close with gaze, left with
         * right, or down with up.
         */
        private boolean isVerifyTwoSelfAction(List<Integer> inputActions) {
            return inputActions.size() == SIZE_TWO &&
                    (inputActions.contains(EYE_CLOSE_ACTION) && inputActions.contains(GAZED_ACTION) ||
                            inputActions.contains(SHAKE_LEFT_ACTION) && inputActions.contains(SHAKE_RIGHT_ACTION) ||
                            inputActions.contains(SHAKE_DOWN_ACTION) && inputActions.contains(SHAKE_UP_ACTION));
        }
    }

}
