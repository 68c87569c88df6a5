/*
 * Exposes Android NFC to React Native as the module AHNFC. It offers synchronous checks for NFC
 * support and state, a jump to the system NFC settings, and three promise-based operations (read,
 * write, clear). Each operation turns on reader mode on the current fragment's activity and does
 * its work inside the tag-discovered callback. That callback connects to the tag as NfcA, sends a
 * command whose reply classifies the tag as an AHNFCNtag, and reads the tag's password state
 * before reading NDEF records or writing user-memory pages. Results go back through the Promise as
 * a map, the string "0", or one of the negative string codes in the companion. Reader mode stays
 * on after a callback finishes; in this module only stopSession calls disableReaderMode.
 */
package com.drabevan.arn.pkgs.ahnfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.provider.Settings
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.DateUtil
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.log.Logs

/**
 * Apart from the lazily created adapter, the module keeps no state. Each operation looks up the
 * current activity again and captures its own params and promise in a new callback object.
 */
@ReactModule(name = AHNFCModule.MODULE_NAME)
class AHNFCModule : BaseJavaModule() {

    /**
     * Resolved once, on first use, from the bridge's context, and null on a device without NFC
     * hardware; that null is all isSupport reports. read, write and clear dereference it with !!,
     * so on such a device the NullPointerException is caught by their outer try and rejected with
     * "-1".
     */
    private val nfcAdapter: NfcAdapter? by lazy { NfcAdapter.getDefaultAdapter(ArnBridge.getInstance().getContext()) }

    /**
     * JS looks this module up by the returned name "AHNFC".
     */
    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * 判断设备是否支持nfc
     *
     * @return true支持，false不支持
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isSupport(): Boolean {
        // Blocking synchronous, so JS gets the Boolean directly instead of a promise. It checks
        // only that an adapter exists, not whether NFC is switched on.
        return nfcAdapter != null
    }

    /**
     * 判断设备NFC是否开启
     *
     * @return true已开启，false未开启
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isEnabled(): Boolean {
        // False both when NFC is switched off and when there is no adapter at all.
        return nfcAdapter?.isEnabled == true
    }

    /**
     * 跳转NFC设置页面
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun jumpToNFCSettingPage() {
        // The new-task flag lets the settings screen start from a context that may not be an
        // Activity; Android refuses startActivity from a non-Activity context without it.
        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ArnBridge.getInstance().getContext().startActivity(intent)
    }

    /**
     * get RN APP 包名,RN侧需要
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAndroidPackage(): String {
        // Returns the package name of the app object held by LumiConfigWrapper, not of the
        // activity.
        return LumiConfigWrapper.getApp().packageName
    }

    /**
     * addListener and removeListeners keep no state; they exist so that a JS event emitter created
     * over this module can call them.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
        //No need to do anything
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        //No need to do anything
    }

    /**
     * stopSession
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun stopSession() {
        // Takes effect only when a current fragment is attached to an activity. Otherwise nothing
        // happens, and reader mode turned on by read, write or clear stays on.
        val fragment = ArnBridge.getInstance().getCurrentFragmentRf().get()
        val activity = fragment?.activity
        if (activity != null) {
            nfcAdapter?.disableReaderMode(activity)
        }
    }

    /**
     * 读取NFC
     *
     * @param params  params Object type
     * @param promise Promise
     */
    @ReactMethod
    fun read(params: ReadableMap, promise: Promise) {
        // The weak fragment reference may already be cleared, and a detached fragment has no
        // activity; both cases end in the "-3" rejection at the bottom.
        val fragment = ArnBridge.getInstance().getCurrentFragmentRf().get()
        val activity = fragment?.activity
        if (activity != null) {
            // enableReaderMode only registers the callback and returns at once. The promise is
            // settled later, when a tag is presented. Exceptions from this call map to "-1";
            // exceptions inside the callback map to "-2".
            try {
                //read success | fail | exception
                nfcAdapter!!.enableReaderMode(activity, object : NfcAdapter.ReaderCallback {
                    // Each discovered tag gets a fresh result map and log. params is not used
                    // anywhere on the read path.
                    override fun onTagDiscovered(tag: Tag?) {
                        val log = StringBuilder()
                        try {
                            val maps = Arguments.createMap()//response map
                            val ndefRecordsArray = Arguments.createArray() //response array,contains ndfRecord
                            val techListArray = Arguments.createArray() //response array
                            // The tech-list strings are always gathered, but they reach JS only on
                            // the full path further down.
                            val techList = AHNFCUtils.getNfcTechListByTag(tag)
                            for (techName in techList) {
                                techListArray.pushString(techName)
                            }
                            log.append("nfcTechList: " + techList.joinToString(",") + "\n")
                            //is NfcA type tag?
                            val mifareUltralight = NfcA.get(tag)
                            if (mifareUltralight == null) {
                                promise.reject(ERR_CODE_NOT_SUPPORT_NFC_TYPE, "Not support NFC type.")
                                return
                            }
                            mifareUltralight.connect() //start connect
                            // getNfcTagTypeByResponse maps the reply to this command to an
                            // AHNFCNtag entry. That entry's authAddr and pwdAddr then address the
                            // tag's protection-setting and password pages in every later command.
                            val version = mifareUltralight.transceive(AHNFCCmdUtils.buildReadCCCommand()) //send command
                            val nfcTagType = AHNFCCmdUtils.getNfcTagTypeByResponse(version)
                            //is UNKNOWN?
                            if (nfcTagType === AHNFCNtag.UNKNOWN) {
                                // Closed before rejecting, so that an unsupported tag is not left
                                // connected.
                                mifareUltralight.close()
                                promise.reject(ERR_CODE_NOT_SUPPORT_NFC_TYPE, "Not support NFC type.")
                                return
                            }

                            //read auth state
                            val stateResponse = mifareUltralight.transceive(AHNFCCmdUtils.buildReadAuthStateCommand(nfcTagType.authAddr)) //send command
                            // The value goes to JS unchanged as nfcPwdState. write and clear treat
                            // 1 as password protected and 0 as unprotected.
                            val pwdState = AHNFCCmdUtils.getNfcPwdStateByResponse(stateResponse)

                            //start read
                            mifareUltralight.close()
                            val ndef = Ndef.get(tag)
                            if (ndef == null) {
                                // A tag without NDEF support resolves with an empty map. None of
                                // the tech list, tag type or password state gathered above is
                                // included, so JS has to handle the missing keys.
                                promise.resolve(maps) //返回空的ndfRecord,RN侧做对应处理
                                return
                            }
                            // Both values come from the Ndef object before connecting and are only
                            // logged and returned; nothing here compares them with the records
                            // read.
                            val ndefType = ndef.getType()
                            val maxSize = ndef.getMaxSize()
                            log.append("ndefType: $ndefType\n")
                            log.append("ndefMaxSize: $maxSize\n")
                            ndef.connect() //start connect
                            // The finally closes Ndef whether or not the read throws.
                            // getNdefMessage may return null for a tag that holds no message, and
                            // then the records array stays empty.
                            val message = try { ndef.getNdefMessage() } finally { ndef.close() }
                            val records = message?.records ?: null
                            //parse records
                            if (records != null) {
                                // index only numbers the records in the debug log; JS gets them in
                                // tag order through the array.
                                var index = 0
                                // Every byte field is sent Base64-encoded through bytesToBase64,
                                // with its raw byte length alongside, so JS can check the decoded
                                // size. For example, a record with a 5-byte payload reports
                                // payloadByteArrayLen 5.
                                for (record in records) {
                                    val recordMaps = Arguments.createMap()
                                    //record type
                                    recordMaps.putString(KEY_RECORD_TYPE, AHNFCUtils.bytesToBase64(record.type))
                                    //record payload value
                                    recordMaps.putString(KEY_RECORD_PAYLOAD, AHNFCUtils.bytesToBase64(record.payload))
                                    //种类（取值：0x00-0x06）即类型名字段的值，
                                    recordMaps.putInt(KEY_RECORD_TNF, record.tnf.toInt())
                                    //identifier
                                    recordMaps.putString(KEY_RECORD_IDENTIFIER, AHNFCUtils.bytesToBase64(record.id))
                                    //对应Payload数组长度
                                    recordMaps.putInt(KEY_RECORD_PAYLOAD_BYTE_ARRAY_LEN, record.payload.size)
                                    //对应Type数组长度
                                    recordMaps.putInt(KEY_RECORD_TYPE_BYTE_ARRAY_LEN, record.type.size)
                                    //对应Identifier数组长度
                                    recordMaps.putInt(KEY_RECORD_IDENTIFIER_BYTE_ARRAY_LEN, record.id.size)
                                    // This block feeds only Logs.d. Type and id appear there in
                                    // hex, but the payload is decoded as text, unlike the Base64
                                    // sent to JS.
                                    log.append("""
                                        
                                        record $index: 
                                        
                                        """.trimIndent()) //标签序号
                                    log.append("tnf: " + record.tnf.toInt() + "\n") //种类（取值：0x00-0x06）即类型名字段的值，
                                    log.append("type: " + AHNFCUtils.bytesToHexString(record.type) + "\n") //方法类型 具体值看调试返回的type数组数据十六进制字符
                                    log.append("payload: " + AHNFCUtils.bytesToString(record.payload) + "\n") //负载
                                    log.append("id: " + AHNFCUtils.bytesToHexString(record.id) + "\n") //附加信息
                                    ndefRecordsArray.pushMap(recordMaps)
                                    index++
                                }
                            }


                            //各种数据put to map
                            maps.putArray(KEY_NFC_TECH_TYPE_LIST, techListArray) //techList
                            // tagName of the AHNFCNtag chosen from the earlier reply.
                            maps.putString(KEY_NFC_TAG_TYPE, nfcTagType.tagName) //NFC TAG TYPE
                            maps.putInt(KEY_NFC_PWD_STATE, pwdState) //密码状态
                            //NDEF
                            maps.putInt(KEY_NDEF_MAX_SIZE, maxSize)
                            maps.putString(KEY_NDEF_TYPE, ndefType)
                            // The tag's UID as reported by Android, Base64-encoded under the key
                            // "tagId".
                            maps.putString(KEY_NDEF_ID, AHNFCUtils.bytesToBase64(tag?.id))
                            maps.putArray(KEY_NDEF_RECORDS, ndefRecordsArray)
                            Logs.d("NFC Read Success,NDEF Msg: $log")
                            Logs.d("NFC Read Success,Response to RN: $maps")
                            // Reader mode remains on after this resolve; stopSession is what turns
                            // it off.
                            promise.resolve(maps)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure inside the callback ends here as "-2" with the exception
                            // attached. This includes an IOException from transceive or connect
                            // when the tag leaves the field.
                            promise.reject(ERR_CODE_READ_OR_WRITE_FAILED, e) //reject -> RN catch
                        }
                    }
                }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_BARCODE, null)
            } catch (e: Exception) {
                e.printStackTrace()
                promise.reject(ERR_CODE_NOT_SUPPORT_NFC, e)
            }
        } else {
            Logs.e("NFC Read Error,Activity is null.")
            promise.reject(ERR_CODE_ACTIVITY_IS_NULL, "Activity is null.")
        }
    }

    /**
     * 写入NFC
     *
     * @param params  params Map type
     * @param promise Promise
     */
    @ReactMethod
    fun write(params: ReadableMap, promise: Promise) {
        // the password is left out of the log
        Logs.d("NFC Write params: ${params.toHashMap().apply { remove(KEY_NFC_AUTH_PWD) }}")
        // records and the password are taken from params once, when write is called, and captured
        // by the callback. Every tag presented afterwards is written with these same values.
        val records = params.getArray(KEY_NDEF_RECORDS) //ndfRecord list
        val pwdBase64 = params.getString(KEY_NFC_AUTH_PWD) //password
        // The decoded password must be 0 or 4 bytes (checked inside the callback); 0 bytes means
        // no password is supplied.
        val pwdBytes = AHNFCUtils.base64ToBytes(pwdBase64) //password bytes
        val fragment = ArnBridge.getInstance().getCurrentFragmentRf().get()
        val activity = fragment?.activity //get activity from fragment
        if (activity != null) {
            if (LumiConfigWrapper.debuggable) {
                val key = DateUtil.toDateString(System.currentTimeMillis())
                SPUtils.put(key ?: "", params, DEBUG_NFC_SAVE_PWD_FILE)
            }
            // As in read, exceptions from enableReaderMode itself map to "-1", and exceptions
            // inside the callback map to "-2".
            try {
                //write success | fail | exception
                nfcAdapter!!.enableReaderMode(activity, object : NfcAdapter.ReaderCallback {
                    override fun onTagDiscovered(tag: Tag?) {
                        val log = StringBuilder()
                        try {
                            //is NfcA type tag?
                            val mifareUltralight = NfcA.get(tag)
                            if (mifareUltralight == null) {
                                promise.reject(ERR_CODE_NOT_SUPPORT_NFC_TYPE, "Not support NFC type.")
                                return
                            }
                            // The length is checked only after a tag arrives but before connect,
                            // so a wrong length leaves the tag untouched. For example, a 6-byte
                            // password is rejected with "-6", while 0 or 4 bytes pass.
                            if (pwdBytes.size != 0 && pwdBytes.size != 4) {
                                promise.reject(ERR_CODE_PWD_LEN_ERROR, "Password length error.")
                                return
                            }
                            mifareUltralight.connect() //start connect
                            // Everything after connect runs inside this try/finally. The NfcA
                            // connection is therefore closed on each early rejection, on success
                            // and on exceptions, before the outer catch sees them.
                            try {
                            val version = mifareUltralight.transceive(AHNFCCmdUtils.buildReadCCCommand()) //send command
                            val nfcTagType = AHNFCCmdUtils.getNfcTagTypeByResponse(version)

                            //is UNKNOWN?
                            if (nfcTagType === AHNFCNtag.UNKNOWN) {
                                promise.reject(ERR_CODE_NOT_SUPPORT_NFC_TYPE, "Not support NFC type.")
                                return
                            }

                            //read auth state
                            val stateResponse = mifareUltralight.transceive(AHNFCCmdUtils.buildReadAuthStateCommand(nfcTagType.authAddr)) //send command
                            val pwdState = AHNFCCmdUtils.getNfcPwdStateByResponse(stateResponse)

                            //设备如果有密码,尝试密码登录
                            if (pwdState == 1) {
                                //empty-pwd hint
                                if (pwdBytes.isEmpty()) {
                                    // A protected tag with no password supplied is rejected with
                                    // "-5" before any page is written.
                                    promise.reject(ERR_CODE_PWD_AUTH_FAILED, "Password auth failed.")
                                    return
                                } else {
                                    //check pwd
                                    try {
                                        // Success is decided by transceive not throwing; the reply
                                        // bytes are only logged. A thrown exception becomes "-5"
                                        // instead of the generic "-2".
                                        val authResponse = mifareUltralight.transceive(AHNFCCmdUtils.buildAuthCommand(pwdBytes)) //send command
                                        Logs.d("authResponse: " + AHNFCUtils.bytesToHexString(authResponse))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        promise.reject(ERR_CODE_PWD_AUTH_FAILED, "Password auth failed.")
                                        return
                                    }
                                }
                            }
                            //start write
                            //1., create ndef records
                            val writeRecords: MutableList<NdefRecord> = ArrayList()
                            //records from RN
                            if (records == null || records.size() == 0) {
                                //empty records,need erase ndef data
                                val emptyNdef = NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)
                                // An empty or missing records list becomes a single TNF_EMPTY
                                // record, so the write replaces the old message instead of
                                // skipping it. Android's NdefRecord treats the null type, id and
                                // payload as empty arrays.
                                writeRecords.add(emptyNdef)
                            } else {
                                //构建时的record类型除默认外支持 RTD_URI、RTD_TEXT 及 RTD_ANDROID_APP
                                for (i in 0 until records.size()) {
                                    // Entries are read with the literal keys "type", "payload",
                                    // "typeNameFormat" and "identifier". These equal the
                                    // KEY_RECORD_* values that read emits but do not use the
                                    // constants, so renaming a constant changes only read's
                                    // output.
                                    val record = records.getMap(i)
                                    val type = AHNFCUtils.base64ToBytes(record?.getString("type")) //record type
                                    val payload = AHNFCUtils.base64ToBytes(record?.getString("payload")) //record payload value
                                    val typeNameFormatInt = record?.getInt("typeNameFormat") //种类（取值：0x00-0x06）即类型名字段的值，
                                    val identifier = AHNFCUtils.base64ToBytes(record?.getString("identifier")) //identifier
                                    // The type bytes pick the branch. An exact match with RTD_URI
                                    // (the single byte 'U'), RTD_TEXT or RTD_ANDROID_APP rebuilds
                                    // the record with the Android factory from the payload decoded
                                    // as text, ignoring typeNameFormat and identifier. Text
                                    // records are always tagged with language "en". Any other type
                                    // is written with its fields as given.
                                    var r: NdefRecord?
                                    if (type.contentEquals(NdefRecord.RTD_URI)) {
                                        //类型Well Known Type, 内容为URI
                                        r = NdefRecord.createUri(AHNFCUtils.bytesToString(payload))
                                    } else if (type.contentEquals(NdefRecord.RTD_TEXT)) {
                                        //类型Well Known Type
                                        r = NdefRecord.createTextRecord("en", AHNFCUtils.bytesToString(payload))
                                    } else if (type.contentEquals(RTD_ANDROID_APP)) {
                                        //构建启动App的Record
                                        r = NdefRecord.createApplicationRecord(AHNFCUtils.bytesToString(payload))
                                    } else {
                                        // getInt returns a non-null Int, so typeNameFormatInt is
                                        // null only when the entry itself is null, and only then
                                        // does TNF_WELL_KNOWN apply. An invalid TNF/type
                                        // combination makes the NdefRecord constructor throw,
                                        // which becomes "-2".
                                        val finalTnf = if (typeNameFormatInt != null) typeNameFormatInt.toShort() else NdefRecord.TNF_WELL_KNOWN //default:Well Known Type
                                        // Empty type and id arrays are passed as null, which the
                                        // constructor treats as empty.
                                        val finalType = if (type.isEmpty()) null else type
                                        val finalIdentifier = if (identifier.isEmpty()) null else identifier
                                        r = NdefRecord(finalTnf, finalType, finalIdentifier, payload) //类型,类型名字段,负载
                                    }
                                    if (r != null) {
                                        writeRecords.add(r)
                                    }
                                    log.append("""
                                        
                                        record $i: 
                                        
                                        """.trimIndent()) //标签序号
                                    log.append("tnf: $typeNameFormatInt\n") //种类（取值：0x00-0x06）即类型名字段的值，
                                    log.append("type: " + AHNFCUtils.bytesToHexString(type) + "\n") //方法类型 具体值看调试返回的type数组数据十六进制字符
                                    log.append("payload: " + AHNFCUtils.bytesToString(payload) + "\n") //负载
                                    log.append("id: " + AHNFCUtils.bytesToHexString(identifier) + "\n") //附加信息
                                }
                            }
                            // The count equals the number of entries sent, or 1 when the
                            // empty-record case applied.
                            Logs.d("writeRecords len: " + writeRecords.size)
                            Logs.d("NFC Write Success,NDEF Msg: $log")


                            //2., loop write to ntag
                            //生成正确的NDEF TLV报文
                            val ndefMsgBytes = NdefMessage(writeRecords.toTypedArray<NdefRecord>()).toByteArray()
                            // The tag is written with the TLV bytes returned by
                            // buildTlvCommandForNdefData, not with the raw serialized message, and
                            // the page loop splits those TLV bytes.
                            val ndefTLV = AHNFCCmdUtils.buildTlvCommandForNdefData(ndefMsgBytes)

                            Logs.d("ndefMsgBytes = \n " + AHNFCUtils.bytesToHexString(ndefMsgBytes))
                            Logs.d("ndefTlv = \n " + AHNFCUtils.bytesToHexString(ndefTLV))

                            //把报文分割成按 4 字节一组的 chunk，然后逐个写入 NTAG2xx 的 user memory 页（从 0x04 页开始）
                            val totalBytes = ndefTLV.size
                            // Rounds up to whole 4-byte pages. For example, 13 TLV bytes give
                            // (13+3)/4 = 4 pages, and exactly 16 bytes also give 4.
                            val totalPages = (totalBytes + 3) / 4          // 向上取整

                            for (p in 0 until totalPages) {
                                // Pages are consecutive from 0x04, so 4 pages go to pages 4, 5, 6
                                // and 7. The index is narrowed to a byte for the command.
                                val pageIndex = 0x04 + p              // Ultralight 用户区从第4页开始
                                // 取当前页 4 字节，不足的用 0 填充
                                val chunk = ByteArray(4) { i ->
                                    val idx = p * 4 + i
                                    // Bytes past the end of the TLV are padded with 0. With 13
                                    // bytes, page 7 gets byte index 12 followed by three zeros.
                                    if (idx < totalBytes) ndefTLV[idx] else 0
                                }
                                val writeCmd = AHNFCCmdUtils.buildWriteCommand(pageIndex.toByte(), chunk)
                                Logs.d("pageIndex:" + pageIndex + " chunk:" + AHNFCUtils.bytesToHexString(chunk) + " writeCmd:" + AHNFCUtils.bytesToHexString(writeCmd))
                                // A page write that throws stops the loop midway, leaves the
                                // earlier pages already written, and rejects with "-2" after the
                                // finally closes the tag.
                                mifareUltralight.transceive(writeCmd)
                                Logs.d("NFC", "写入成功: 页 $pageIndex -> ${chunk.joinToString()}")
                            }

                            //如果有需要，设置密码

                            //未设置密码状态 && 需要设置密码
                            if (pwdState == 0 && pwdBytes.isNotEmpty()) {
                                // A password is set only on a tag that had none (state 0) and only
                                // when 4 bytes were given; a protected tag keeps its existing
                                // password. The password is written at pwdAddr before authAddr is
                                // changed, so protection is switched on only once the new password
                                // is in place.
                                val writePwdResponse = mifareUltralight.transceive(AHNFCCmdUtils.buildWritePwdCommand(nfcTagType.pwdAddr, pwdBytes))
                                Logs.d("writePwdResponse: " + AHNFCUtils.bytesToHexString(writePwdResponse))

                                //enable pwd
                                val enableCmd: ByteArray = AHNFCCmdUtils.buildWriteEnablePwdCommand(nfcTagType.authAddr, true)
                                val enableResponse = mifareUltralight.transceive(enableCmd)
                                Logs.d("enablePwdResponse: " + AHNFCUtils.bytesToHexString(enableResponse))
                            }
                            // Success is the string "0", not a map as in read.
                            promise.resolve(ERR_CODE_WRITE_SUCCESS)
                            } finally {
                                mifareUltralight.close()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            promise.reject(ERR_CODE_READ_OR_WRITE_FAILED, e) //reject -> RN catch
                        }
                    }
                }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_BARCODE, null)
            } catch (e: Exception) {
                e.printStackTrace()
                promise.reject(ERR_CODE_NOT_SUPPORT_NFC, e)
            }
        } else {
            Logs.e("NFC Write Error,Activity is null.")
            promise.reject(ERR_CODE_ACTIVITY_IS_NULL, "Activity is null.")
        }
    }

    /**
     * 清空NDEF记录及密码保护
     *
     * @param params  params Map type
     * @param promise Promise
     */
    @ReactMethod
    fun clear(params: ReadableMap, promise: Promise) {
        // the password is left out of the log
        Logs.d("NFC clear params: ${params.toHashMap().apply { remove(KEY_NFC_AUTH_PWD) }}")
        // Unlike write, clear takes only the password from params; any records sent are ignored.
        val pwdBase64 = params.getString(KEY_NFC_AUTH_PWD) //password
        val pwdBytes = AHNFCUtils.base64ToBytes(pwdBase64) //password bytes
        val fragment = ArnBridge.getInstance().getCurrentFragmentRf().get()
        val activity = fragment?.activity //get activity from fragment
        if (activity != null) {
            try {
                //write success | fail | exception
                nfcAdapter!!.enableReaderMode(activity, object : NfcAdapter.ReaderCallback {
                    override fun onTagDiscovered(tag: Tag?) {
                        val log = StringBuilder()
                        try {
                            log.append("pwdBase64: $pwdBase64\n")
                            log.append("pwdBytes: " + AHNFCUtils.bytesToHexString(pwdBytes))
                            //is NfcA type tag?
                            val mifareUltralight = NfcA.get(tag)
                            if (mifareUltralight == null) {
                                promise.reject(ERR_CODE_NOT_SUPPORT_NFC_TYPE, "Not support NFC type.")
                                return
                            }
                            // The same 0-or-4-byte rule as in write, checked before connecting.
                            if (pwdBytes.size != 0 && pwdBytes.size != 4) {
                                promise.reject(ERR_CODE_PWD_LEN_ERROR, "Password length error.")
                                return
                            }
                            mifareUltralight.connect() //start connect
                            try {
                            val version = mifareUltralight.transceive(AHNFCCmdUtils.buildReadCCCommand()) //send command
                            val nfcTagType = AHNFCCmdUtils.getNfcTagTypeByResponse(version)

                            //is UNKNOWN?
                            if (nfcTagType === AHNFCNtag.UNKNOWN) {
                                promise.reject(ERR_CODE_NOT_SUPPORT_NFC_TYPE, "Not support NFC type.")
                                return
                            }

                            //read auth state
                            val stateResponse = mifareUltralight.transceive(AHNFCCmdUtils.buildReadAuthStateCommand(nfcTagType.authAddr)) //send command
                            val pwdState = AHNFCCmdUtils.getNfcPwdStateByResponse(stateResponse)

                            //设备如果有密码,尝试密码登录
                            if (pwdState == 1) {
                                //empty-pwd hint
                                if (pwdBytes.isEmpty()) {
                                    // As in write, a protected tag needs the password, while an
                                    // unprotected tag is cleared whatever valid-length password is
                                    // given.
                                    promise.reject(ERR_CODE_PWD_AUTH_FAILED, "Password auth failed.")
                                    return
                                } else {
                                    //check pwd
                                    try {
                                        val authResponse = mifareUltralight.transceive(AHNFCCmdUtils.buildAuthCommand(pwdBytes)) //send command
                                        Logs.d("authResponse: " + AHNFCUtils.bytesToHexString(authResponse))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        promise.reject(ERR_CODE_PWD_AUTH_FAILED, "Password auth failed.")
                                        return
                                    }
                                }
                            }
                            //clear ndef data
                            //生成正确的NDEF TLV报文
                            val ndefMsgBytes: ByteArray? = null
                            // A null message is passed to the TLV builder. The bytes it returns
                            // for that case are written from page 0x04 with the same rounding and
                            // zero padding as in write.
                            val ndefTLV = AHNFCCmdUtils.buildTlvCommandForNdefData(ndefMsgBytes)

                            //把报文分割成按 4 字节一组的 chunk，然后逐个写入 NTAG2xx 的 user memory 页（从 0x04 页开始）
                            val totalBytes = ndefTLV.size
                            val totalPages = (totalBytes + 3) / 4          // 向上取整

                            for (p in 0 until totalPages) {
                                val pageIndex = 0x04 + p              // Ultralight 用户区从第4页开始
                                // 取当前页 4 字节，不足的用 0 填充
                                val chunk = ByteArray(4) { i ->
                                    val idx = p * 4 + i
                                    if (idx < totalBytes) ndefTLV[idx] else 0
                                }
                                val writeCmd = AHNFCCmdUtils.buildWriteCommand(pageIndex.toByte(), chunk)
                                mifareUltralight.transceive(writeCmd)
                                Logs.d("NFC", "写入成功: 页 $pageIndex -> " + AHNFCUtils.bytesToHexString(chunk))
                            }

                            // Only a tag that was protected has its protection changed. Protection
                            // is switched off at authAddr first, then the password at pwdAddr is
                            // overwritten using buildWriteEmptyPwdCommand.
                            if (pwdState == 1) {
                                //disable pwd
                                val enableCmd: ByteArray = AHNFCCmdUtils.buildWriteEnablePwdCommand(nfcTagType.authAddr, false)
                                val enableResponse = mifareUltralight.transceive(enableCmd)
                                Logs.d("disableAuthResponse: " + AHNFCUtils.bytesToHexString(enableResponse))
                                //If auth is disable, then clear pwd.
                                val clearPwdResponse = mifareUltralight.transceive(AHNFCCmdUtils.buildWriteEmptyPwdCommand(nfcTagType.pwdAddr))
                                Logs.d("clearPwdResponse: " + AHNFCUtils.bytesToHexString(clearPwdResponse))
                            }
                            // Like write, clear resolves with "0" on success.
                            promise.resolve(ERR_CODE_WRITE_SUCCESS)
                            } finally {
                                mifareUltralight.close()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            promise.reject(ERR_CODE_READ_OR_WRITE_FAILED, e) //reject -> RN catch
                        }
                    }
                }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_BARCODE, null)
            } catch (e: Exception) {
                e.printStackTrace()
                promise.reject(ERR_CODE_NOT_SUPPORT_NFC, e)
            }
        } else {
            Logs.e("NFC Write Error,Activity is null.")
            promise.reject(ERR_CODE_ACTIVITY_IS_NULL, "Activity is null.")
        }
    }


    /**
     * The codes are strings because Promise.reject takes a String code, and JS receives them as
     * the error's code.
     */
    companion object {
        const val MODULE_NAME = "AHNFC"
        private const val ERR_CODE_NOT_SUPPORT_NFC = "-1"
        private const val ERR_CODE_READ_OR_WRITE_FAILED = "-2"
        private const val ERR_CODE_ACTIVITY_IS_NULL = "-3"
        private const val ERR_CODE_NOT_SUPPORT_NFC_TYPE = "-4"
        private const val ERR_CODE_PWD_AUTH_FAILED = "-5"
        private const val ERR_CODE_PWD_LEN_ERROR = "-6"
        /**
         * Used as the value that write and clear resolve with, not as a rejection code.
         */
        private const val ERR_CODE_WRITE_SUCCESS = "0"

        //key
        private const val KEY_NFC_TECH_TYPE_LIST: String = "nfcTechList"
        private const val KEY_NFC_PWD_STATE: String = "nfcPwdState"
        private const val KEY_NFC_TAG_TYPE: String = "nfcTagType"
        /**
         * Read only from the params of write and clear, and never placed in a result map.
         */
        private const val KEY_NFC_AUTH_PWD: String = "nfcAuthPwd"

        private const val KEY_NDEF_ID: String = "tagId"
        private const val KEY_NDEF_MAX_SIZE: String = "ndefMaxSize"
        private const val KEY_NDEF_TYPE: String = "ndefType"
        private const val KEY_NDEF_RECORDS: String = "records"

        private const val KEY_RECORD_TNF: String = "typeNameFormat"
        private const val KEY_RECORD_TYPE: String = "type"
        private const val KEY_RECORD_PAYLOAD: String = "payload"
        private const val KEY_RECORD_PAYLOAD_BYTE_ARRAY_LEN: String = "payloadByteArrayLen"
        private const val KEY_RECORD_TYPE_BYTE_ARRAY_LEN: String = "typeByteArrayLen"
        private const val KEY_RECORD_IDENTIFIER: String = "identifier"
        private const val KEY_RECORD_IDENTIFIER_BYTE_ARRAY_LEN: String = "identifierByteArrayLen"

        private const val DEBUG_NFC_SAVE_PWD_FILE: String = "DEBUG_NFC_SAVE_PWD_FILE"
        /**
         * The external record type Android uses for application records, encoded as UTF-8. write
         * compares incoming type bytes with it to choose createApplicationRecord.
         */
        val RTD_ANDROID_APP = "android.com:pkg".toByteArray()
    }
}
