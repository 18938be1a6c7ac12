/*
 * Lists stored VPN server entries in a RecyclerView; each row shows the entry's name and an icon
 * drawn in full when that entry is the connected one. A click either disconnects the running VPN,
 * or builds a profile from the entry's .ovpn file with its stored credentials, registers it with
 * ProfileManager and starts LaunchVPN with the profile's UUID. Then every row redraws so the icons
 * follow. Connection state is read live from VpnStatus and the last connected profile, matched by
 * name.
 */
package com.talvivex.infinitytvboxapp.vpn.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.vpn.activities.LaunchVPN
import com.talvivex.infinitytvboxapp.vpn.database.VPNProfileDatabase
import com.talvivex.infinitytvboxapp.vpn.modelclassess.ServerListModel
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import java.io.File
import java.io.FileReader

/**
 * The stored VPN profiles (panel "sbp" ones and device ones). Clicking a profile connects it, or
 * disconnects it when it is the one connected.
 */
class VpnProfileAdapter(
    private val context: Context?,
    private val vpnProfileList: ArrayList<ServerListModel>,
    private val vpnProfileDatabase: VPNProfileDatabase?
) : RecyclerView.Adapter<VpnProfileAdapter.ViewHolder>() {

    /**
     * Resolved once from the theme; a row's title goes back to this color when the row loses
     * focus.
     */
    private val colorAccordingToTheme =
        Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_vpn_profile_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = vpnProfileList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = vpnProfileList[position]
        // An empty server name falls back to the file name, the same rule profileName uses to
        // match the connected profile.
        holder.tvTitle?.text = model.serverName.ifEmpty { model.fileNameOVPN }
        holder.tvTitle?.setTextColor(colorAccordingToTheme)
        // The connected profile's icon is drawn in full, the others faded.
        holder.ivConnectVpn?.setImageResource(R.drawable.icon_vpn_settings)
        holder.ivConnectVpn?.alpha = if (isConnected(model)) 1f else 0.4f
        holder.clVpnButton?.setOnClickListener {
            // The position is read at click time because the bound position can be stale; a row
            // that is being removed gives NO_POSITION and the click is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val selected = vpnProfileList[pos]
            if (isConnected(selected)) {
                Common.disconnectVPNIfRunning(context)
            } else {
                connect(selected)
            }
            // Every row is redrawn, because both the clicked row and the previously connected row
            // may change their icon.
            notifyDataSetChanged()
        }
        holder.clVpnButton?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                context?.let {
                    holder.tvTitle?.setTextColor(
                        ResourcesCompat.getColor(it.resources, R.color.white, null)
                    )
                }
            } else {
                holder.tvTitle?.setTextColor(colorAccordingToTheme)
            }
        }
    }

    private fun isConnected(model: ServerListModel): Boolean {
        val last = ProfileManager.getLastConnectedVpn()
        // Matching is by name alone: an entry counts as connected when the VPN is active and its
        // name equals the last connected profile's name.
        return VpnStatus.isVPNActive() && last != null && last.getName() == profileName(model)
    }

    private fun profileName(model: ServerListModel): String =
        model.serverName.ifEmpty { model.fileNameOVPN }

    /**
     * Reads the profile's .ovpn file, adds the stored credentials and has LaunchVPN start the connection.
     */
    private fun connect(model: ServerListModel) {
        if (context == null) return
        try {
            var file = File(model.serverFilePath)
            // The stored path may be a directory, in which case the .ovpn file name is joined to
            // it.
            if (file.isDirectory) file = File(file, model.fileNameOVPN)
            val parser = ConfigParser()
            // use closes the reader even when parsing throws.
            FileReader(file).use { parser.parseConfig(it) }
            val profile: VpnProfile = parser.convertProfile()
            profile.mName = profileName(model)
            // Any type other than "sbp" is stored as "device".
            profile.profileTypeSBPOrDevice = if (model.type == "sbp") "sbp" else "device"
            profile.mUsername = model.vpnUserName
            profile.mPassword = model.vpnPassword
            // The profile must be in ProfileManager before LaunchVPN starts, because LaunchVPN
            // looks it up by UUID and finishes at once when it finds none.
            ProfileManager.getInstance(context).addProfile(profile)
            context.startActivity(
                Intent(context, LaunchVPN::class.java).putExtra(LaunchVPN.EXTRA_KEY, profile.getUUIDString())
            )
        } catch (e: Exception) {
            // A missing file or a parse error is logged and shown as a toast; a failure before
            // addProfile adds no profile.
            SmartersLog.e("VpnProfileAdapter", "could not start profile: ${e.message}")
            Common.showToast(context, context.getString(R.string.could_not_connect))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapterAfterAllItemsRemoved() {
        // Clears the caller's own list, since the adapter keeps the ArrayList it was given rather
        // than a copy.
        vpnProfileList.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view may be missing from the layout, so each is nullable and is only used through
         * safe calls.
         */
        val clVpnButton: View? = itemView.findViewById(R.id.cl_vpn_button)
        val tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        val ivConnectVpn: ImageView? = itemView.findViewById(R.id.iv_connect_vpn)
    }
}
