/*
 * Collects stateless easing curves that map animation progress in [0, 1] to an eased fraction.
 * Each is a static anonymous EasingFunction, which extends TimeInterpolator so any of them can be
 * handed to an Android animator as its interpolator. The in-out variants other than SINE_IN_OUT
 * double the input and branch at 1, running the in-curve on the first half and a shifted out-curve
 * on the second. BOUNCE_IN and BOUNCE_IN_OUT are built by calling BOUNCE_OUT. The BACK and ELASTIC
 * curves leave the 0 to 1 range partway.
 */
package chart.animation;

import android.animation.TimeInterpolator;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class Easing {

    /**
     * Narrows TimeInterpolator without adding members, so the curves are typed as easing functions
     * yet fit wherever a TimeInterpolator is accepted.
     */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }
    public static final EasingFunction LINEAR  = new EasingFunction() {
        public float getInterpolation(float input) {
            return input;
        }
    };
    public static final EasingFunction QUAD_IN  = new EasingFunction() {
        public float getInterpolation(float input) {
            return input * input;
        }
    };
    public static final EasingFunction QUAD_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // Mirror of QUAD_IN: input 0.5 gives 0.75, where QUAD_IN gives 0.25.
            return -input * (input - 2);
        }
    };
    public static final EasingFunction QUAD_IN_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // Doubling the input splits the range: 0.25 becomes 0.5 and yields 0.125, while 0.75
            // becomes 1.5, then 0.5 after the decrement, and yields 0.875.
            input /= 0.5f;
            if (input < 1)
                return 0.5f * input * input;
            input--;
            return -0.5f * ((input) * (input - 2) - 1);
        }
    };
    public static final EasingFunction CUBIC_IN  = new EasingFunction() {
        public float getInterpolation(float input) {
            return (float) Math.pow(input, 3);
        }
    };
    public static final EasingFunction CUBIC_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // Shifting to input - 1 mirrors the cube: 0.5 gives -0.125 + 1 = 0.875.
            return (float) Math.pow(input - 1, 3) + 1;
        }
    };
    public static final EasingFunction CUBIC_IN_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            input /= 0.5f;
            if (input < 1)
                return 0.5f * (float) Math.pow(input, 3);

            // Subtracting 2 puts the second half in [-1, 0], so input 1 gives 0.5 * (0 + 2) = 1.
            input -= 2;
            return 0.5f * ((float) Math.pow(input, 3) + 2);
        }
    };

    public static final EasingFunction QUARTIC_IN  = new EasingFunction() {
        public float getInterpolation(float input) {
            return (float) Math.pow(input, 4);
        }
    };
    public static final EasingFunction QUARTIC_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            return -((float) Math.pow(input - 1, 4) - 1);
        }
    };
    public static final EasingFunction QUARTIC_IN_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            input /= 0.5f;
            if (input < 1)
                return 0.5f * (float) Math.pow(input, 4);
            input -= 2;
            // At input 1 the shifted value is 0, giving -0.5 * (0 - 2) = 1.
            return -0.5f * ((float) Math.pow(input, 4) - 2);
        }
    };

    public static final EasingFunction SINE_IN  = new EasingFunction() {
        public float getInterpolation(float input) {
            return -(float) Math.cos(input * (Math.PI / 2)) + 1;
        }
    };
    public static final EasingFunction SINE_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            return (float) Math.sin(input * (Math.PI / 2));
        }
    };
    public static final EasingFunction SINE_IN_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // Covers the whole range without branching: input 0.5 gives -0.5 * (cos(pi/2) - 1) =
            // 0.5.
            return -0.5f * ((float) Math.cos(Math.PI * input) - 1);
        }
    };

    public static final EasingFunction EXPO_IN  = new EasingFunction() {
        public float getInterpolation(float input) {
            // Zero is special-cased because 2^(10 * (0 - 1)) is 1/1024, not 0.
            return (input != 0) ? (float) Math.pow(2, 10 * (input - 1)) : 0;
        }
    };
    public static final EasingFunction EXPO_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // One is special-cased for the same reason, since 1 - 2^-10 falls just short of 1.
            return (input != 1) ? -(float) Math.pow(2, -10 * input) + 1 : 1;
        }
    };
    public static final EasingFunction EXPO_IN_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // The endpoint checks come before the doubling because both exponential halves miss 0
            // and 1 exactly.
            if (input == 0)
                return 0;
            if (input == 1)
                return 1;

            input /= 0.5f;
            if (input < 1)
                return 0.5f * (float) Math.pow(2, 10 * (input - 1));

            return 0.5f * (-(float) Math.pow(2, -10 * (input - 1)) + 2);
        }
    };
            
    public static final EasingFunction CIRC_IN  = new EasingFunction() {
        public float getInterpolation(float input) {
            // Quarter-circle curve: input 0.6 gives 1 - sqrt(1 - 0.36) = 0.2.
            return -((float) Math.sqrt(1 - input * input) - 1);
        }
    };
    public static final EasingFunction CIRC_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            return (float) Math.sqrt(1 - (input - 1) * (input - 1));
        }
    };
    public static final EasingFunction CIRC_IN_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            input /= 0.5f;
            if (input < 1)
                return -0.5f * ((float) Math.sqrt(1 - input * input) - 1);
            input -= 2;
            // After subtracting 2 the second half runs from -1 to 0, so input 1 gives 0.5 * (1 +
            // 1) = 1.
            return 0.5f * ((float) Math.sqrt(1 - (input) * input) + 1);
        }
    };

    public static final EasingFunction ELASTIC_IN  = new EasingFunction() {
        public float getInterpolation(float input) {
            // 0.047746483f is 0.3f / (2 * PI)
            float s = 0.047746483f * (float) Math.asin(1);
            if (input == 0)
                return 0;
            if (input == 1)
                return 1;
            // s works out to 0.075; the pre-decrement inside pow runs before the sin term is
            // evaluated, so both use input - 1.
            return -((float) Math.pow(2, 10 * --input) * (float) Math.sin((input - s) * (2 * (float) Math.PI) / .3f));
        }
    };
    public static final EasingFunction ELASTIC_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // 0.047746483f is 0.3f / (2 * PI)
            float s = 0.047746483f * (float) Math.asin(1);
            if (input == 0)
                return 0;
            if (input == 1)
                return 1;
            // Input 0.1 gives 0.5 * sin(pi/6) + 1 = 1.25, so the curve overshoots 1 early on.
            return (float) Math.pow(2, -10 * input) * (float) Math.sin((input - s) * (2 * (float) Math.PI) / .3f) + 1;
        }
    };
    public static final EasingFunction ELASTIC_IN_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // 0.07161972f is 0.45f / (2 * PI), 2.2222223f is 1 / 0.45f
            float s = (float) Math.asin(1) * 0.07161972f;
            if (input == 0)
                return 0;
            input /= 0.5f;
            // After doubling, 2 stands for the original input 1.
            if (input == 2)
                return 1;
            if (input < 1)
                return -0.5f * ((float) Math.pow(2, 10 * (input -= 1)) * (float) Math.sin((input - s) * (2 * (float) Math.PI) * 2.2222223f));
            // The compound assignment inside pow runs first, so sin sees the shifted input; s
            // works out to 0.1125 here.
            return (float) Math.pow(2, -10 * (input -= 1)) * 0.5f * (float) Math.sin((input - s) * (2 * (float) Math.PI) * 2.2222223f) + 1;
        }
    };
            
    public static final EasingFunction BACK_IN  = new EasingFunction() {
        public float getInterpolation(float input) {
            float s = 1.70158f;
            // Dips below 0 before rising: input 0.5 gives 0.25 * (1.35079 - 1.70158), about
            // -0.0877.
            return input * input * ((s + 1) * input - s);
        }
    };
    public static final EasingFunction BACK_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            float s = 1.70158f;
            // The assignment shifts input by -1 before the rest of the product reads it, giving 1
            // - BACK_IN(1 - input), which overshoots 1 instead of dipping below 0.
            return (input = input - 1) * input * ((s + 1) * input + s) + 1;
        }
    };
    public static final EasingFunction BACK_IN_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            float s = 1.70158f;
            // s is local, so the in-place multiply by 1.525 gives 2.5949095 on every call rather
            // than compounding across calls.
            if ((input /= 0.5f) < 1)
                return 0.5f * (input * input * (((s *= (1.525f)) + 1) * input - s));
            return 0.5f * ((input -= 2) * input * (((s *= (1.525f)) + 1) * input + s) + 2);
        }
    };
    public static final EasingFunction BOUNCE_IN  = new EasingFunction() {
        public float getInterpolation(float input) {
            // Mirrors BOUNCE_OUT, so input 1 maps to 1 - BOUNCE_OUT(0) = 1; BOUNCE_OUT is read
            // only when this runs, after class initialisation has set the later-declared field.
            return 1 - BOUNCE_OUT.getInterpolation(1 - input);
        }
    };
    public static final EasingFunction BOUNCE_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // Four parabolic segments split at 1, 2 and 2.5 over 2.75, each shifted to its own
            // centre and lifted to a higher floor; input 1 lands on 7.5625 * (0.125/2.75)^2 +
            // 0.984375 = 1.
            if (input < (1/2.75f)) {
                return 7.5625f * input * input;
            }
            else if (input < (2/2.75f)) {
                return 7.5625f * (input -= (1.5f/2.75f)) * input + 0.75f;
            }
            else if (input < (2.5f/2.75f)) {
                return 7.5625f * (input -= (2.25f/2.75f)) * input + 0.9375f;
            }
            else {
                return 7.5625f * (input -= (2.625f/2.75f)) * input + 0.984375f;
            }
        }
    };
    public static final EasingFunction BOUNCE_IN_OUT  = new EasingFunction() {
        public float getInterpolation(float input) {
            // The first half is BOUNCE_IN on the doubled input scaled into [0, 0.5]; the second
            // half is BOUNCE_OUT scaled and lifted into [0.5, 1].
            if (input < 0.5f)
                return BOUNCE_IN.getInterpolation(input * 2) * 0.5f;
            return BOUNCE_OUT.getInterpolation(input * 2 - 1) * 0.5f + 0.5f;
        }
    };
}
