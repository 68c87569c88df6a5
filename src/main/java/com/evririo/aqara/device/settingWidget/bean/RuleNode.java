/*
 * Parses a text condition into a tree of nodes and evaluates it against string values keyed by
 * data key. Construction splits on "||" first and then on "&&", so "&&" binds tighter, and a leaf
 * takes its operator and its two operands from the remaining text. The evaluate methods copy the
 * supplied values into dataMap and call evaluate. That walks children through evaluateLogic,
 * passing the parent's map down, or compares a leaf's resolved operands as numbers or text. Parse
 * failures, incomplete leaves and unknown operators yield defaultResult.
 */
package com.evririo.aqara.device.settingWidget.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.aqara.application.utils.FormatUtils;
import com.evririo.aqara.application.utils.TextParseUtils;
import com.evririo.aqara.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
## 具体说明
+  1：单个条件只存在于变量leftKey、rightValue。
+  2：如果判断是由(&&、||)连接的多个表达式。那么logic会表明连接条件。children中存储的是表达式
+  ---------------------------------------------------------------------------------------------
+  ---------------------------------------------------------------------------------------------
+  eg:  条件文字：{@13.24.85.0085} == "1" && {@13.23.85.0085} == {13.13.85.0155}
+       解析后：
+              [RuleNode, children.size : 2, logic：&&]
+              [RuleNode， leftKey:{@13.24.85.0085} , operator: == ,rightValue:1]
+              [RuleNode， leftKey:{@13.23.85.0085} , operator:== ,rightValue:13.13.85.0155]
*/

public class RuleNode {

    public boolean defaultResult = false;//表达式解析异常或者句子不完整时，返回默认值

    public static final String OP_OR = "||";
    public static final String OP_AND = "&&";
    public static final String OP_LESS = "<";
    public static final String OP_GREATER = ">";
    public static final String OP_LESS_EQUAL = "<=";
    public static final String OP_GREATER_EQUAL = ">=";
    public static final String OP_EQUAL = "==";
    public static final String OP_NOT_EQUAL = "!=";
    public static final String NULL_LITERAL = "null";

    public String leftKey;//单行条件字符串
    public String rightValue;//单行条件字符串
    /**
     * Sub-conditions of an "||" or "&&" node; empty for a leaf.
     */
    public List<RuleNode> children = new ArrayList<>();
    /**
     * Holds "||" or "&&" for a node with children, otherwise the leaf's comparison operator.
     */
    public String logic = "";//连接条件

    /**
     * Excluded from fastjson serialization. Nothing in this class removes entries, so values from
     * earlier evaluate calls stay in effect.
     */
    @JSONField(serialize = false)
    public ConcurrentHashMap<String, String> dataMap = new ConcurrentHashMap<>();//数据MAP

    public boolean hasError = false;//有异常时，在evaluate 直接返回默认值

    /**
     * parse expresstring to params
     *
     * @param expression
     */
    public RuleNode(String expression) {
        // 1. aa>2||bb=2&&ccc>=3
        //先通过或进行分割
        if (expression == null) {
            // A null expression leaves a node with no operands, so evaluate returns defaultResult.
            return;
        }
        // The escaped regex matches "||" literally. E.g. "a>2||b==1&&c>=3" gives children "a>2"
        // and "b==1&&c>=3", and the second becomes an "&&" node when it is built.
        String[] orParts = expression.split(OR_SPLIT_REGEX);
        if (orParts.length > 1) {
            //如果确实是或的逻辑，那么就标记为||
            //将数据放入或中，数据可能包同时包含&& || 逻辑
            logic = OP_OR;
            for (String orPart : orParts) {
                // Children get the field's initial false here; setDefaultResult can change the
                // whole tree later.
                children.add(new RuleNode(orPart, defaultResult));
            }
            return;
        }

        // Only reached when there is no "||", so each part is a plain comparison.
        String[] andParts = expression.split(OP_AND);
        if (andParts.length > 1) {
            logic = OP_AND;
            for (String andPart : andParts) {
                children.add(new RuleNode(andPart, defaultResult));
            }
            return;
        }

        parseExpression(expression);
    }


    /**
     * Parses like the one-argument constructor, but stores the given default and hands it to every
     * child.
     */
    public RuleNode(String expression, boolean defaltValue) {
        // 1. aa>2||bb=2&&ccc>=3
        //先通过或进行分割
        this.defaultResult = defaltValue;
        if (expression == null) {
            return;
        }
        String[] orParts = expression.split(OR_SPLIT_REGEX);
        if (orParts.length > 1) {
            //如果确实是或的逻辑，那么就标记为||
            //将数据放入或中，数据可能包同时包含&& || 逻辑
            logic = OP_OR;
            for (String orPart : orParts) {
                children.add(new RuleNode(orPart, defaltValue));
            }
            return;
        }

        String[] andParts = expression.split(OP_AND);
        if (andParts.length > 1) {
            logic = OP_AND;
            for (String andPart : andParts) {
                children.add(new RuleNode(andPart, defaltValue));
            }
            return;
        }
        parseExpression(expression);
    }


    /**
     * 适配每个区块结构条件后的值是否也是结构条件表达式
     * PS:从数组中取得同一条件的多个条件，后续直接通过生成单个RuleNode之后进行运算；
     *
     * @param parts
     * @param primaryLogic   与@param logicWhenSingleValue为两个不同区块的条件
     * @param logicWhenSingleValue
     */
    public final void splitComparison(String[] parts, String primaryLogic, String logicWhenSingleValue) {
        // Without a right operand leftKey stays null, so the node evaluates to defaultResult.
        if (parts.length < 2) {
            return;
        }
        this.logic = primaryLogic;

        try {
            // Braces are stripped and the right side is split on commas, so "{1,2}" gives two
            // values.
            String[] values = splitValues(parts[1]);

            if (values.length == 1) {

                // A single value makes a plain leaf whose logic is the comparison operator itself.
                this.logic = logicWhenSingleValue;
                leftKey = parts[0];
                rightValue = stripBraces(parts[1]);
            } else {
                // Several values give one child per value joined by primaryLogic. E.g. "k=={1,2}"
                // becomes "k==1" and "k==2" under "||", and "k!={1,2}" becomes "k!=1" and "k!=2"
                // under "&&".
                for (String value : values) {
                    children.add(new RuleNode(parts[0] + logicWhenSingleValue + value, defaultResult));
                }
            }
        } catch (Exception e) {
            // Marks the node so evaluate returns defaultResult at once.
            hasError = true;
        }
    }

    /**
     * is param valid
     *
     * @return
     */
    public boolean isSatisfied() {
        return evaluate();
    }

    /**
     * test with this data
     *
     * @param data
     * @return
     */
    public boolean evaluateWithData(WidgetData data) {
        // A null key or value is skipped; evaluation still runs on what dataMap already holds.
        if (data != null && data.getDataKey() != null && data.getValue() != null) {
            dataMap.put(data.getDataKey(), data.getValue());
        }

        return evaluate();
    }

    /**
     * evelute with data list
     *
     * @param widgetDatas
     * @return
     */
    public boolean evaluateWithDataCollection(Collection<WidgetData> widgetDatas) {

        if (widgetDatas != null) {
            // Iterates a snapshot copy rather than the caller's collection.
            Collection<WidgetData> clone = new ArrayList<>(widgetDatas);
            for (WidgetData cloneData : clone) {
                if (cloneData != null && cloneData.getDataKey() != null && cloneData.getValue() != null) {
                    dataMap.put(cloneData.getDataKey(), cloneData.getValue());
                }
            }
        }
        return evaluate();
    }

    /**
     * 按（dataKey，value）数据计算
     *
     * @param data
     * @return
     */
    public boolean evaluateWithMap(Map<String, String> data) {
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    dataMap.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return evaluate();
    }


    /**
     * "||" stops at the first child that holds and "&&" at the first that fails, so later children
     * are not evaluated. Each child receives this node's map through evaluateWithMap, so the data
     * reaches every leaf. With no children, "||" gives false and "&&" gives true.
     */
    public final boolean evaluateLogic(Map<String, String> data) {
        if (OP_OR.equals(logic)) {
            for (RuleNode child : children) {
                if (child.evaluateWithMap(data)) {
                    return true;
                }
            }
            return false;
        }

        if (OP_AND.equals(logic)) {

            for (RuleNode child : children) {
                if (!child.evaluateWithMap(data)) {
                    return false;
                }
            }
            return true;
        }

        // Any other logic, such as a leaf operator, gives defaultResult.
        return defaultResult;
    }

    //通过条件对比
    public boolean evaluate() {

        if (hasError) {
            return defaultResult;
        }

        //map 包含子集
        if (!children.isEmpty()) {
            return evaluateLogic(dataMap);
        }

        if (leftKey == null || rightValue == null) {
            return defaultResult;
        }

        //此时为具体单个条件计算
        String leftRealValue = TextParseUtils.parseDataKey(leftKey);
        String rightRealValue = TextParseUtils.parseDataKey(rightValue);
        boolean leftDataValid = false;
        boolean rightDataValid = false;
        if (!TextUtils.isEmpty(dataMap.get(leftRealValue))) {
            leftRealValue = dataMap.get(leftRealValue);
            leftDataValid = true;
        }
        if (!TextUtils.isEmpty(dataMap.get(rightRealValue))) {
            rightRealValue = dataMap.get(rightRealValue);
            rightDataValid = true;
        }

        //直接值的比较
        try {
            // When both sides are numeric they are compared as floats, so "1" == "1.0" holds. E.g.
            // data "25" against "20" with ">" gives 25f > 20f, true.
            if (FormatUtils.isValidNumberValue(leftRealValue) && FormatUtils.isValidNumberValue(rightRealValue)) {
                float leftValue = Float.parseFloat(leftRealValue);
                float rightValue = Float.parseFloat(rightRealValue);
                switch (logic) {
                    case OP_EQUAL:
                        return leftValue == rightValue;
                    case OP_GREATER:
                        return leftValue > rightValue;
                    case OP_GREATER_EQUAL:
                        return leftValue >= rightValue;
                    case OP_LESS:
                        return leftValue < rightValue;
                    case OP_LESS_EQUAL:
                        return leftValue <= rightValue;
                    case OP_NOT_EQUAL:
                        return leftValue != rightValue;
                }

            } else {

                // An unmatched operand containing "$" only supports comparison with the literal
                // null: "== null" is true, "!= null" false, and any other case gives
                // defaultResult.
                if (leftKey.contains("$") && !leftDataValid) {//含$且没有对应数据时，只处理与null的比较
                    if (NULL_LITERAL.equalsIgnoreCase(rightRealValue)) {
                        if (OP_EQUAL.equals(logic)) {
                            return true;
                        } else
                            return OP_NOT_EQUAL.equals(logic) ? false : defaultResult;
                    }

                    return defaultResult;

                } else if (rightValue.contains("$") && !rightDataValid) {
                    // Mirror case for the right operand. When the left is not null, "==" and "!="
                    // compare the strings and other operators give defaultResult.
                    if (NULL_LITERAL.equalsIgnoreCase(leftRealValue)) {
                        if (OP_EQUAL.equals(logic)) {
                            return true;
                        } else
                            return OP_NOT_EQUAL.equals(logic) ? false : defaultResult;

                    } else {
                        if (OP_EQUAL.equals(logic)) {
                            return TextUtils.equals(leftRealValue, rightRealValue);
                        } else
                            return OP_NOT_EQUAL.equals(logic) ? !TextUtils.equals(leftRealValue, rightRealValue) : defaultResult;
                    }
                }

                // Text comparison: "==" and "!=" use string equality, and ordering uses
                // lexicographic String.compareTo, so "b" > "abc" holds.
                switch (logic) {
                    case OP_EQUAL:
                        return TextUtils.equals(leftRealValue, rightRealValue);
                    case OP_GREATER:
                        return leftRealValue.compareTo(rightRealValue) > 0;
                    case OP_GREATER_EQUAL:
                        return leftRealValue.compareTo(rightRealValue) >= 0;
                    case OP_LESS:
                        return leftRealValue.compareTo(rightRealValue) < 0;
                    case OP_LESS_EQUAL:
                        return leftRealValue.compareTo(rightRealValue) <= 0;
                    case OP_NOT_EQUAL:
                        return !TextUtils.equals(leftRealValue, rightRealValue);
                }
            }

        } catch (Exception e) {
            // Any exception during comparison yields defaultResult.
            return defaultResult;
        }
        // Reached when logic is none of the six comparison operators.
        return defaultResult;
    }

    public String getValue(String dataKey) {
        return dataMap.get(dataKey);
    }

    public List<RuleNode> getChildren() {
        return children;
    }

    /**
     * 检测表达式中是否包含大于等于
     *
     * @param expression
     * @return
     */
    public final String detectGreaterEqual(String expression) {
        // Returns ">=" if the expression contains it, else null.
        if (expression.contains(OP_GREATER_EQUAL)) {
            return OP_GREATER_EQUAL;
        }
        return null;
    }

    /**
     * Two-character operators come first in the alternation, so at one position ">=" wins over
     * ">". The first operator found in the text is the one used.
     */
    public final static Pattern OPERATOR_PATTERN =
            Pattern.compile(">=|<=|==|!=|<|>");

    /**
     * 解析表达式：提取左表达式与右表达式+条件符
     * @param expression
     */
    public final void parseExpression(String expression) {
        if (!TextUtils.isEmpty(expression)) {
            Matcher matcher = OPERATOR_PATTERN.matcher(expression);
            if (matcher.find()) {
                logic = matcher.group();
                // Double quotes are removed first, so "1" and 1 give the same operand. The
                // operator text serves as the split regex; none of the six contains a
                // metacharacter.
                String[] parts = expression.replace("\"", "").split(logic);
                if (OP_EQUAL.equals(logic)) {//等于/不等于：右值可为{a,b}形式的多个值
                    splitComparison(parts, OP_OR, OP_EQUAL);
                } else if (OP_NOT_EQUAL.equals(logic)) {
                    splitComparison(parts, OP_AND, OP_NOT_EQUAL);
                } else {
                    if (parts.length > 1) {
                        leftKey = parts[0].trim();
                        rightValue = parts[1].trim();
                    }
                }
            }
        }
    }




    /**
     * Removes every "{" and "}" anywhere in the string.
     */
    public final String stripBraces(String str) {
        return str.replace("{", "").replace("}", "");
    }

    public final String[] splitValues(String input) throws Exception {
        return input.replace("{", "").replace("}", "").split(",");
    }

    public static final String OR_SPLIT_REGEX = "\\|\\|";


    /**
     * Applies the default to this node and recursively to all descendants.
     */
    public void setDefaultResult(boolean defaultResult) {
        this.defaultResult = defaultResult;
        for (RuleNode child : children) {
            child.setDefaultResult(defaultResult);
        }
    }

}
