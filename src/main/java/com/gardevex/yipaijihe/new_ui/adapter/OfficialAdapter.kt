/*
 * Shows a list of official messages in a RecyclerView, with each row pairing a formatted time and
 * an HTML-rendered title. Callers append items through addData, which refreshes the whole list,
 * and binding reads the shared data list by position. When a title contains links, binding
 * replaces each HTML link span with a MyClickSpan, so a tap goes through its onClick instead of
 * the default link handling. onClick chooses an in-app screen by looking for known substrings in
 * the link's url.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.WebActivity
import com.gardevex.yipaijihe.bean.OfficialMessageBean
import com.gardevex.yipaijihe.new_ui.EditingMaterials
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.utils.BaseActivity

class OfficialAdapter(var context: Context) :
    RecyclerView.Adapter<OfficialAdapter.Holder>() {

    /**
     * Appended to by addData and read by position during binding, so any other change to it needs
     * a matching notify call.
     */
    val data = mutableListOf<OfficialMessageBean.DataBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_official4, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        var bean = data.get(position)
        // Formats the item's timestamp against the current clock time via TimeUtils.
        holder.time.text = TimeUtils.formatTime(System.currentTimeMillis(), bean.timestamp)
        holder.info.text = Html.fromHtml(bean.title)
        // Setting a movement method makes the TextView keep its text as a Spannable, which the
        // check below relies on and which lets clickable spans receive taps.
        holder.info.movementMethod = LinkMovementMethod.getInstance()
        var stext = holder.info.getText()
        if (stext is Spannable) {
            var end = stext.length
            // Link spans are collected from the TextView's current text before it is copied, and
            // their start and end are later read from that same text, which still carries them.
            var spans = (holder.info.getText() as Spannable).getSpans(0, end, URLSpan::class.java)

            // Replace the HTML link spans with our own click handling
            stext = SpannableStringBuilder(stext)
            var spannableString = stext as SpannableStringBuilder
            // Clearing drops every span in the copy, including bold or other HTML styling, so only
            // the MyClickSpan links remain; e.g. for the title "<b>Hi</b> <a href='u'>rules</a>"
            // the bold is lost and "rules" (offsets 3 to 8) becomes a MyClickSpan for u.
            spannableString.clearSpans()
            spans.forEach { url: URLSpan? ->
                spannableString.setSpan(
                    MyClickSpan(context, url!!.url),
                    (holder.info.getText() as Spannable).getSpanStart(url),
                    (holder.info.getText() as Spannable).getSpanEnd(url),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The rebuilt builder replaces the text whose spans were just used as the source of
            // positions.
            holder.info.text = spannableString
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Empty input is ignored and causes no redraw; otherwise items are appended after the existing
     * ones and the whole list is rebound.
     */
    fun addData(data: List<OfficialMessageBean.DataBean>) {
        if (data.size != 0) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Clickable span that, on tap, picks a target screen by looking for known substrings in the
     * link's url.
     */
    class MyClickSpan(var context: Context, var url: String) : ClickableSpan() {

        /**
         * Stays unset until one of the url checks matches; the isInitialized check below keeps
         * startActivity from running on an unset intent.
         */
        lateinit var intent: Intent

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            super.updateDrawState(ds)
        }

        override fun onClick(widget: View) {
            // The context must be a BaseActivity or the cast throws; the tap is acted on only when
            // its clickNext returns true.
            if ((context as BaseActivity).clickNext()) {
                // For this page the fixed https address opens in WebActivity with a title passed
                // as "name", whatever else the tapped url contains.
                if (url.contains("www.maker-site.example/civilization.html")) {
                    intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url", "https://www.maker-site.example/civilization.html")
                    intent.putExtra("name", "面具约会社区行为文明公约")
                }
                // A url containing the second known host opens EditingMaterials with no extras; if
                // both substrings matched, this later assignment would win.
                if (url.contains("www.baidu.com")) {
                    intent = Intent(context, EditingMaterials::class.java)
                }
                if (::intent.isInitialized) {
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Caches the time and message views of one row.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var time: TextView = itemView.findViewById(R.id.time)
        var info: TextView = itemView.findViewById(R.id.info)
    }
}
