/*
 * Converts between three forms of mention text: the [#…#] markup, an AitEditText with Mention
 * ranges, and a clickable SpannableString. For sending, getFormattedText replaces each range with
 * its Mention name, then getUserIdsJson pulls the ids out of any markup in that result into a JSON
 * list. For display, parseToSpannable rewrites the markup to "@name ". locateMentions then finds
 * each name's offsets, and buildSpannable attaches a coloured click span that opens MeActivity for
 * that user.
 */
package com.cn.nordenor.video.ait;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cn.nordenor.bean.UserIdBean;
import com.cn.nordenor.video.MeActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AitTextUtils {


    //   "好好的,我看了[#id:11001,name:张三#]的文章" 匹配到的就是 id:11001,name:张三
    private static Pattern MENTION_PATTERN = Pattern.compile("(?<=\\[\\#).*?(?=\\#\\])");

    /**
     * Ids are found only if the Mention names written by getFormattedText carry the markup. The
     * text after the first ':' of each match's first comma field is parsed as an int, so
     * "id:11001,name:x" yields 11001. A non-numeric id throws NumberFormatException. With no
     * matches, Gson returns an empty JSON array.
     */
    public static String getUserIdsJson(AitEditText aitTextView) {
        String textToSend = getFormattedText(aitTextView);
        List<UserIdBean> list = new ArrayList<>();
        Matcher m = MENTION_PATTERN.matcher(textToSend);
        while (m.find()) {
            String str = m.group();
            String[] userIdStr = str.split(",");
            int userId = Integer.valueOf(userIdStr[0].split(":")[1]);
            UserIdBean uib = new UserIdBean(userId);
            list.add(uib);
        }
        return new Gson().toJson(list);
    }

    /**
     * 在文本中定位每个 mention 的起止位置
     * @param searchStr String
     * @param mentions List<MentionInfo>
     */
    public static void locateMentions(String searchStr, List<MentionInfo> mentions) {
        // searchStart moves past each found name, so repeated names map to successive occurrences,
        // and the list must be in text order. For example, "@a hi @a " gives 0–3 and then 6–9. A
        // name that is not found keeps its old offsets and does not advance the search.
        int searchStart = 0;
        for (MentionInfo m : mentions) {
            int startPos = searchStr.indexOf(m.getName(), searchStart);
            if (startPos == -1) continue;

            int endPos = startPos + m.getName().length();
            searchStart = endPos;

            m.setStart(startPos);
            m.setEnd(endPos);
        }
    }

    public static SpannableString buildSpannable(String content, List<MentionInfo> mentions, Context context) {
        final SpannableString ss = new SpannableString(content);
        for (final MentionInfo m : mentions) {
            //以'@'开头的 mention 使用黄色,其余为蓝色
            int color = Color.BLUE;
            // Names built by parseToSpannable always begin with '@', so only lists from other
            // callers get blue.
            if (m.getName().startsWith("@")){
                color= Color.parseColor("#fed011");
            }
            // Each listener captures its own MentionInfo and passes that userId as a string.
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span. A mention
            // still at 0–0 gets an empty span.
            ss.setSpan(new AitClickSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(MeActivity.createIntent(context,true,m.getUserId()+""));
                }
            },color), m.getStart(), m.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 将文本中被 [# #] 包裹的内容替换为 "@name " 并生成可点击的 SpannableString
     * @param content String
     * @param ctx Context
     * @return SpannableString
     */
    public static SpannableString parseToSpannable(String content, final Context ctx) {
        final List<MentionInfo> mentions = new ArrayList<>();

        //获取到 被 [# #] 包裹起来的内容
        Matcher m = MENTION_PATTERN.matcher(content);

        String searchStr = "";
        while (m.find()) {
            //str是[# #]里面的内容
            String str = m.group();
            //rawStr是[# #]带框的内容
            String rawStr = "[#" + str + "#]";
            // Takes the value of the second comma field as the name and the first as the id.
            // "id:11001,name:Tom" gives "@Tom " and 11001. A comma or colon inside a name cuts it
            // short.
            String newName = "@" + str.split(",")[1].split(":")[1] + " ";
            int newUserId = Integer.valueOf(str.split(",")[0].split(":")[1]);
            mentions.add(new MentionInfo(newUserId, newName, 0, 0));
            // The first match replaces into the original content and later ones into the rewritten
            // string. String.replace changes every occurrence, so duplicate markup is all
            // rewritten in one pass.
            if (searchStr == "") {
                //将原有的方框内容替换成需要的内容
                searchStr = content.replace(rawStr, newName);
            } else {
                searchStr = searchStr.replace(rawStr, newName);
            }
        }
        // With no markup, the content is left as is and the mentions list is empty, so no spans
        // are added.
        if (searchStr != "") {
            content = searchStr;
        }
        // Offsets are found only after rewriting, because the markup and the display names differ
        // in length.
        locateMentions(content, mentions);
        return buildSpannable(content, mentions, ctx);
    }

    /**
     * Sorts the view's own list in place by start, through TextRange.compareTo, so the slices are
     * taken from left to right. Overlapping or out-of-range mentions make substring throw.
     */
    public static String getFormattedText(AitEditText aitTextView) {
        String textContent = aitTextView.getText().toString();
        Collections.sort(aitTextView.mentions);

        StringBuilder sb = new StringBuilder("");
        int curPos = 0;
        for (Mention mention : aitTextView.mentions) {
            sb.append(textContent.substring(curPos, mention.getStart()));
            sb.append(mention.getName());
            curPos = mention.getEnd();
        }
        sb.append(textContent.substring(curPos));

        return sb.toString();
    }


    public static class AitClickSpan extends ClickableSpan implements View.OnClickListener {

        private View.OnClickListener listener;
        int color;

        public AitClickSpan(View.OnClickListener listener, int color) {
            this.listener = listener;
            // A colour of 0 is replaced with blue before it is stored.
            if (color == 0) {
                color = Color.BLUE;
            }
            this.color = color;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);    //去掉下划线
        }
    }
}
