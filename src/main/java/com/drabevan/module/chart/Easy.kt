/*
 * Overloads of safeLet for two to five nullable values run the block with every value smart-cast
 * to non-null. If any value is null, they return null without calling the block. Callers cannot
 * tell a skipped block from one that itself returned null.
 */
package com.drabevan.module.chart

/**
 * 判断条件的快速处理方法
 * @param block 只有在参数value1和参数value2都不为null时才执行处理,并将其作为参数回传
 * */
fun <T1, T2, R> safeLet(value1: T1?, value2: T2?, block: (T1, T2) -> R): R? {
    return when {
        // Arguments are evaluated before the call, then checked left to right, and && stops at the
        // first null.
        value1 != null && value2 != null -> block(value1, value2)
        else -> null
    }
}

/**
 * 判断条件的快速处理方法
 * @param block 只有在参数value1、参数value2和参数value3都不为null时才执行处理,并将其作为参数回传
 * */
fun <T1, T2, T3, R> safeLet(value1: T1?, value2: T2?, value3: T3?, block: (T1, T2, T3) -> R): R? {
    return when {
        // The same rule with three values: safeLet(1, null, 3) { a, b, c -> a } returns null, and
        // the block never runs.
        value1 != null && value2 != null && value3 != null -> block(value1, value2, value3)
        else -> null
    }
}

/**
 * 判断条件的快速处理方法
 * @param block 只有在参数value1、参数value2、参数value3和参数value4都不为null时才执行处理,并将其作为参数回传
 * */
fun <T1, T2, T3, T4, R> safeLet(value1: T1?, value2: T2?, value3: T3?, value4: T4?, block: (T1, T2, T3, T4) -> R): R? {
    return when {
        value1 != null && value2 != null && value3 != null && value4 != null -> block(value1, value2, value3, value4)
        else -> null
    }
}

/**
 * 判断条件的快速处理方法
 * @param block 只有在参数value1、参数value2、参数value3、参数value4和参数value5都不为null时才执行处理,并将其作为参数回传
 * */
fun <T1, T2, T3, T4, T5, R> safeLet(value1: T1?, value2: T2?, value3: T3?, value4: T4?, value5: T5?, block: (T1, T2, T3, T4, T5) -> R): R? {
    return when {
        value1 != null && value2 != null && value3 != null && value4 != null && value5 != null -> block(value1, value2, value3, value4, value5)
        else -> null
    }
}
