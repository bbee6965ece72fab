// Stand-in for the unserved EasingInterpolator library (com.daasuu:EasingInterpolator): only the
// ease that ShineButton asks for.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
