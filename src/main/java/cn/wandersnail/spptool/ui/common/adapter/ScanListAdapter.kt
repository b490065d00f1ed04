/*
 * Shows Bluetooth devices as list rows, each with an icon picked from the device's Bluetooth class
 * plus a favourite target and a connect button. Each row holder inflates its data binding once,
 * when the holder is constructed. createView wires the two click handlers to the shared Listener
 * and returns the binding's root. onBind stores the device in the binding, chooses the icon and
 * flushes pending bindings. Because the click handlers read the device back from the binding, a
 * click always reports whichever device the row was last bound to.
 */
package cn.wandersnail.spptool.ui.common.adapter

import android.annotation.SuppressLint
import android.bluetooth.BluetoothClass
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.wandersnail.spptool.R
import cn.wandersnail.spptool.databinding.ScanResultItemBinding
import cn.wandersnail.spptool.entity.BTDevice
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder

@SuppressLint("MissingPermission")
class ScanListAdapter(context: Context, private val listener: Listener) : BaseListAdapter<BTDevice>(context) {
    override fun createViewHolder(position: Int): BaseViewHolder<BTDevice> {
        return object : BaseViewHolder<BTDevice>() {
            /**
             * The binding is inflated with no parent and without attaching, so the list view
             * attaches the root returned by createView itself.
             */
            private val binding = ScanResultItemBinding.inflate(LayoutInflater.from(context), null, false)

            override fun createView(): View {
                // The device is read from the binding when the click happens, not when the handler
                // is set, so recycled rows report their current device.
                binding.ivIconContainer.setOnClickListener { listener.onFavorClick(binding.device!!) }
                binding.btnConnect.setOnClickListener { listener.onConnectClick(binding.device!!) }
                return binding.root
            }

            override fun onBind(item: BTDevice, position: Int) {
                binding.device = item
                // When bluetoothClass is null, both values are null, no major-class branch
                // matches, and the generic icon is used.
                val deviceClass = item.origin.bluetoothClass?.deviceClass
                val majorDeviceClass = item.origin.bluetoothClass?.majorDeviceClass
                // This is a two-level lookup: the major class picks a group, then the full device
                // class picks the icon. Any combination not listed falls back to ic_bluetooth. For
                // example, a major class of PHONE with PHONE_SMART gives ic_phone, but PHONE with
                // PHONE_CELLULAR gives ic_bluetooth. A major class outside the six listed, such as
                // IMAGING, always gives ic_bluetooth.
                val iconId = when (majorDeviceClass) {
                    BluetoothClass.Device.Major.COMPUTER -> {
                        when (deviceClass) {
                            BluetoothClass.Device.COMPUTER_DESKTOP -> R.drawable.ic_computer_desktop
                            BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA -> R.drawable.ic_palm_size_pc_pda
                            BluetoothClass.Device.COMPUTER_LAPTOP -> R.drawable.ic_laptop
                            BluetoothClass.Device.COMPUTER_SERVER -> R.drawable.ic_server
                            else -> R.drawable.ic_bluetooth
                        }
                    }
                    BluetoothClass.Device.Major.PHONE -> {
                        when (deviceClass) {
                            BluetoothClass.Device.PHONE_CORDLESS -> R.drawable.ic_cordless
                            BluetoothClass.Device.PHONE_SMART -> R.drawable.ic_phone
                            else -> R.drawable.ic_bluetooth
                        }
                    }
                    BluetoothClass.Device.Major.PERIPHERAL -> {
                        when (deviceClass) {
                            BluetoothClass.Device.PERIPHERAL_KEYBOARD -> R.drawable.ic_keyboard
                            BluetoothClass.Device.PERIPHERAL_POINTING -> R.drawable.ic_pointing
                            BluetoothClass.Device.PERIPHERAL_KEYBOARD_POINTING -> R.drawable.ic_keyboard_pointing
                            else -> R.drawable.ic_bluetooth
                        }
                    }
                    BluetoothClass.Device.Major.AUDIO_VIDEO -> {
                        when (deviceClass) {
                            BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER -> R.drawable.ic_camcorder
                            BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE -> R.drawable.ic_handsfree
                            BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO -> R.drawable.ic_hifi_audio
                            BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES -> R.drawable.ic_headphones
                            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA -> R.drawable.ic_video_camera
                            BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE -> R.drawable.ic_microphone
                            BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET -> R.drawable.ic_wearable_headset
                            else -> R.drawable.ic_bluetooth
                        }
                    }
                    BluetoothClass.Device.Major.WEARABLE -> {
                        when (deviceClass) {
                            BluetoothClass.Device.WEARABLE_GLASSES -> R.drawable.ic_wearable_glasses
                            BluetoothClass.Device.WEARABLE_HELMET -> R.drawable.ic_helmet
                            BluetoothClass.Device.WEARABLE_WRIST_WATCH -> R.drawable.ic_wrist_watch
                            else -> R.drawable.ic_bluetooth
                        }
                    }
                    BluetoothClass.Device.Major.HEALTH -> {
                        when (deviceClass) {
                            BluetoothClass.Device.HEALTH_BLOOD_PRESSURE -> R.drawable.ic_blood_pressure
                            BluetoothClass.Device.HEALTH_PULSE_OXIMETER -> R.drawable.ic_pulse_oximeter
                            BluetoothClass.Device.HEALTH_PULSE_RATE -> R.drawable.ic_pulse_rate
                            BluetoothClass.Device.HEALTH_THERMOMETER -> R.drawable.ic_thermometer
                            BluetoothClass.Device.HEALTH_WEIGHING -> R.drawable.ic_weighing
                            BluetoothClass.Device.HEALTH_GLUCOSE -> R.drawable.ic_glucose
                            else -> R.drawable.ic_bluetooth
                        }
                    }
                    else -> R.drawable.ic_bluetooth
                }
                // The icon is set directly rather than through the binding, so it changes
                // immediately on every bind.
                binding.ivIcon.setImageResource(iconId)
                // This applies the device assignment now instead of at the next frame, so a reused
                // row does not briefly show the previous device's fields.
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Both callbacks receive the device bound to the row that was tapped. A tap on ivIconContainer
     * goes to onFavorClick, and a tap on btnConnect goes to onConnectClick.
     */
    interface Listener {
        fun onConnectClick(device: BTDevice)
        fun onFavorClick(device: BTDevice)
    }
}
