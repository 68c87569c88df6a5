/*
 * Keeps a process-wide allow list of hosts, URL schemes and file-URL regexes, and answers whether
 * a given URL may be loaded. One private lock guards all three collections and the listener list;
 * every add, remove and query runs inside it, and change callbacks fire while the lock is still
 * held. isUrlAllowed parses the URL and rejects schemes not in the set. It hands file URLs to
 * isFileUrlAllowed, which resolves dot segments through normalizeFileUrl before regex matching,
 * and otherwise accepts a host equal to an entry or ending in a dot plus an entry. Mutators
 * lowercase their input, so the sets hold only lowercase values.
 */
package com.drabevan.module.web.security

import android.net.Uri
import android.util.Log
import java.net.URL
import java.util.regex.Pattern

/**
 * URL 白名单管理类，用于控制 WebView 允许访问的域名
 */
class UrlWhitelist {
    
    companion object {
        private const val TAG = "UrlWhitelist"
        
        // 单例模式
        @Volatile
        private var instance: UrlWhitelist? = null
        
        /**
         * 获取 UrlWhitelist 的单例实例
         */
        @JvmStatic
        fun getInstance(): UrlWhitelist {
            // Double-checked locking: the unsynchronized read is cheap once the instance is set,
            // and @Volatile makes it visible to other threads. The second check inside
            // synchronized stops two threads that both saw null from creating two instances.
            return instance ?: synchronized(this) {
                instance ?: UrlWhitelist().also { instance = it }
            }
        }
    }
    
    // 允许的域名列表
    private val allowedDomains = mutableSetOf(
        "brand.example",
        "brand-cn.example",
        "home.brand-cn.example",
        "cdn.brand.example",
        "cdn.vendor.example", "community.vendor.example", "forum.vendor.example", "sit-forum.vendor.example",
        "localhost",
        "127.0.0.1"
    )
    
    // 允许的协议
    private val allowedProtocols = mutableSetOf("https", "http", "file")
    
    // 允许加载的文件路径（正则表达式）
    private val allowedFilePatterns = mutableListOf(
        Pattern.compile("^file:///android_asset/.*"),
        Pattern.compile("^file:///data/.*")
    )
    
    // 线程安全锁
    private val lock = Any()
    
    // 监听器列表
    private val changeListeners = mutableListOf<WhitelistChangeListener>()
    
    /**
     * 添加允许的域名
     */
    fun addAllowedDomain(domain: String) {
        // Lowercases because every lookup also lowercases, so entries compare equal; add returns
        // false for an entry already present, so a duplicate neither logs nor notifies.
        synchronized(lock) {
            val normalizedDomain = domain.lowercase()
            if (allowedDomains.add(normalizedDomain)) {
                Log.i(TAG, "Domain added to whitelist: $normalizedDomain")
                notifyDomainAdded(normalizedDomain)
            }
        }
    }
    
    /**
     * 批量添加允许的域名
     */
    fun addAllowedDomains(domains: Collection<String>) {
        synchronized(lock) {
            domains.forEach { domain ->
                val normalizedDomain = domain.lowercase()
                if (allowedDomains.add(normalizedDomain)) {
                    notifyDomainAdded(normalizedDomain)
                }
            }
            // The logged count is domains.size, so it includes entries that were repeated or
            // already present.
            Log.i(TAG, "Added ${domains.size} domains to whitelist")
        }
    }
    
    /**
     * 添加允许的协议
     */
    fun addAllowedProtocol(protocol: String) {
        synchronized(lock) {
            val normalizedProtocol = protocol.lowercase()
            if (allowedProtocols.add(normalizedProtocol)) {
                Log.i(TAG, "Protocol added to whitelist: $normalizedProtocol")
                notifyProtocolAdded(normalizedProtocol)
            }
        }
    }
    
    /**
     * 批量添加允许的协议
     */
    fun addAllowedProtocols(protocols: Collection<String>) {
        synchronized(lock) {
            protocols.forEach { protocol ->
                val normalizedProtocol = protocol.lowercase()
                if (allowedProtocols.add(normalizedProtocol)) {
                    notifyProtocolAdded(normalizedProtocol)
                }
            }
            Log.i(TAG, "Added ${protocols.size} protocols to whitelist")
        }
    }
    
    /**
     * 添加白名单变更监听器
     */
    fun addChangeListener(listener: WhitelistChangeListener) {
        // Listeners are kept in a list, not a set, so one registered twice is called twice per
        // change, in insertion order.
        synchronized(lock) {
            changeListeners.add(listener)
        }
    }
    
    /**
     * 添加允许的文件路径模式
     */
    fun addFilePattern(pattern: String) {
        // Compiles before storing so only valid regexes enter the list; a syntax error is caught
        // and logged, and listeners are not notified.
        synchronized(lock) {
            try {
                val regex = Pattern.compile(pattern)
                allowedFilePatterns.add(regex)
                Log.i(TAG, "File pattern added to whitelist: $pattern")
                notifyFilePatternAdded(pattern)
            } catch (e: Exception) {
                Log.e(TAG, "Invalid regex pattern: $pattern", e)
            }
        }
    }
    
    /**
     * 清空所有白名单配置
     */
    fun clearAll() {
        // With the protocol set empty, isUrlAllowed returns false for every URL because no scheme
        // passes its first check; registered listeners stay in place.
        synchronized(lock) {
            allowedDomains.clear()
            allowedProtocols.clear()
            allowedFilePatterns.clear()
            Log.i(TAG, "All whitelist configurations cleared")
        }
    }
    
    /**
     * 清除所有变更监听器
     */
    fun clearChangeListeners() {
        synchronized(lock) {
            changeListeners.clear()
        }
    }
    
    /**
     * 获取全部允许的域名
     */
    fun getAllowedDomains(): Set<String> {
        synchronized(lock) {
            // Returns a copy taken under the lock, so callers can iterate it while other threads
            // change the whitelist.
            return allowedDomains.toSet()
        }
    }
    
    /**
     * 获取全部允许的协议
     */
    fun getAllowedProtocols(): Set<String> {
        synchronized(lock) {
            return allowedProtocols.toSet()
        }
    }
    
    /**
     * 获取全部允许的文件路径模式
     */
    fun getFilePatterns(): List<String> {
        synchronized(lock) {
            // Returns the patterns' source strings, the same form removeFilePattern compares
            // against.
            return allowedFilePatterns.map { it.pattern() }
        }
    }
    
    /**
     * 检查域名是否在白名单中（支持子域名匹配）
     */
    fun isDomainAllowed(domain: String): Boolean {
        // Matches exactly or as a subdomain: with brand.example listed, a.cdn.brand.example passes
        // because it ends in .brand.example, while evilbrand.example fails because the leading dot
        // is part of the suffix.
        synchronized(lock) {
            val normalizedDomain = domain.lowercase()
            
            // 直接匹配
            if (allowedDomains.contains(normalizedDomain)) {
                return true
            }
            
            // 子域名匹配
            return allowedDomains.any { allowedDomain ->
                normalizedDomain.endsWith(".$allowedDomain")
            }
        }
    }
    
    /**
     * 检查协议是否允许
     */
    fun isProtocolAllowed(protocol: String): Boolean {
        synchronized(lock) {
            // Only lowercases the argument; nothing is trimmed, so "https:" or " https" would not
            // match https.
            return allowedProtocols.contains(protocol.lowercase())
        }
    }
    
    /**
     * 检查 URL 是否在白名单中
     */
    fun isUrlAllowed(url: String?): Boolean {
        // Null, empty or whitespace-only input is rejected before the lock is taken.
        if (url.isNullOrBlank()) {
            Log.w(TAG, "URL is null or blank")
            return false
        }
        
        synchronized(lock) {
            try {
                // java.net.URL throws for a malformed string or a scheme it has no handler for.
                // The catch below turns that into false, so a protocol added to the set still
                // fails unless URL can parse it.
                val urlObj = URL(url)
                
                // 检查协议
                if (!allowedProtocols.contains(urlObj.protocol.lowercase())) {
                    Log.w(TAG, "Protocol not allowed: ${urlObj.protocol}")
                    return false
                }
                
                // 特殊处理 file:// 协议
                if (urlObj.protocol.lowercase() == "file") {
                    // File URLs skip the host check and are judged only by the path patterns.
                    return isFileUrlAllowed(url)
                }
                
                // 检查域名
                val host = urlObj.host?.lowercase()
                // Below, hosts use the same exact-or-dot-suffix rule as isDomainAllowed; URL.host
                // excludes the port, so localhost:8080 is compared as localhost.
                if (host == null) {
                    Log.w(TAG, "Host is null")
                    return false
                }
                
                // 检查主机是否在白名单中
                val isAllowed = allowedDomains.any { domain ->
                    host == domain || host.endsWith(".$domain")
                }
                
                if (!isAllowed) {
                    Log.w(TAG, "Domain not in whitelist: $host")
                }
                
                return isAllowed
            } catch (e: Exception) {
                Log.e(TAG, "Error parsing URL: $url", e)
                return false
            }
        }
    }
    
    /**
     * 移除允许的域名
     */
    fun removeAllowedDomain(domain: String) {
        // Removes only the exact entry: removing brand.example leaves a separately listed
        // cdn.brand.example in place, and it keeps allowing its own subdomains.
        synchronized(lock) {
            val normalizedDomain = domain.lowercase()
            if (allowedDomains.remove(normalizedDomain)) {
                Log.i(TAG, "Domain removed from whitelist: $normalizedDomain")
                notifyDomainRemoved(normalizedDomain)
            }
        }
    }
    
    /**
     * 批量移除允许的域名
     */
    fun removeAllowedDomains(domains: Collection<String>) {
        synchronized(lock) {
            domains.forEach { domain ->
                val normalizedDomain = domain.lowercase()
                if (allowedDomains.remove(normalizedDomain)) {
                    notifyDomainRemoved(normalizedDomain)
                }
            }
            Log.i(TAG, "Removed ${domains.size} domains from whitelist")
        }
    }
    
    /**
     * 批量移除允许的协议
     */
    fun removeAllowedProtocols(protocols: Collection<String>) {
        synchronized(lock) {
            protocols.forEach { protocol ->
                val normalizedProtocol = protocol.lowercase()
                if (allowedProtocols.remove(normalizedProtocol)) {
                    notifyProtocolRemoved(normalizedProtocol)
                }
            }
            Log.i(TAG, "Removed ${protocols.size} protocols from whitelist")
        }
    }
    
    /**
     * 移除白名单变更监听器
     */
    fun removeChangeListener(listener: WhitelistChangeListener) {
        synchronized(lock) {
            changeListeners.remove(listener)
        }
    }
    
    /**
     * 移除允许的文件路径模式（仅移除第一个匹配项）
     */
    fun removeFilePattern(pattern: String) {
        // Compares source strings, not regex meaning, so an equivalent pattern written differently
        // is not removed; break stops after the first hit and leaves any duplicates.
        synchronized(lock) {
            val iterator = allowedFilePatterns.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().pattern() == pattern) {
                    iterator.remove()
                    Log.i(TAG, "File pattern removed from whitelist: $pattern")
                    notifyFilePatternRemoved(pattern)
                    break
                }
            }
        }
    }
    
    /**
     * 重置为默认白名单
     */
    fun resetToDefault() {
        // Replaces all three collections with a fixed set of entries; no listener is called for
        // entries that disappear or reappear.
        synchronized(lock) {
            allowedDomains.clear()
            allowedDomains.addAll(listOf(
                "brand.example",
                "brand-cn.example",
                "home.brand-cn.example",
                "cdn.brand.example",
                "localhost",
                "127.0.0.1"
            ))
            
            allowedProtocols.clear()
            allowedProtocols.addAll(listOf("https", "http", "file"))
            
            allowedFilePatterns.clear()
            allowedFilePatterns.addAll(listOf(
                Pattern.compile("^file:///android_asset/.*"),
                Pattern.compile("^file:///data/data/.*")
            ))
            
            Log.i(TAG, "Whitelist reset to default configuration")
        }
    }
    
    /**
     * 通知域名添加事件
     */
    private fun notifyDomainAdded(domain: String) {
        // Every notify method is reached only from inside synchronized(lock), so callbacks run on
        // the mutating thread with the lock held, and other threads block on any whitelist call
        // until the listeners return.
        changeListeners.forEach { it.onDomainAdded(domain) }
    }
    
    /**
     * 通知域名移除事件
     */
    private fun notifyDomainRemoved(domain: String) {
        changeListeners.forEach { it.onDomainRemoved(domain) }
    }
    
    /**
     * 通知文件模式添加事件
     */
    private fun notifyFilePatternAdded(pattern: String) {
        changeListeners.forEach { it.onFilePatternAdded(pattern) }
    }
    
    /**
     * 通知文件模式移除事件
     */
    private fun notifyFilePatternRemoved(pattern: String) {
        changeListeners.forEach { it.onFilePatternRemoved(pattern) }
    }
    
    /**
     * 通知协议添加事件
     */
    private fun notifyProtocolAdded(protocol: String) {
        changeListeners.forEach { it.onProtocolAdded(protocol) }
    }
    
    /**
     * 通知协议移除事件
     */
    private fun notifyProtocolRemoved(protocol: String) {
        changeListeners.forEach { it.onProtocolRemoved(protocol) }
    }
    
    /**
     * 特殊处理 file:// URL
     */
    private fun isFileUrlAllowed(url: String): Boolean {
        // A null from normalizeFileUrl means the path escaped the root or carried an authority, so
        // it is rejected before any pattern runs; matches() must then cover the whole normalized
        // string.
        val normalizedUrl = normalizeFileUrl(url)
        if (normalizedUrl == null) {
            Log.w(TAG, "Invalid file URL path: $url")
            return false
        }
        // 检查是否匹配任何允许的文件路径模式
        return allowedFilePatterns.any { pattern ->
            pattern.matcher(normalizedUrl).matches()
        }
    }
    
    /**
     * 解码并规范化 file:// URL 的路径（处理 "." 与 ".."），超出根目录时返回 null
     */
    private fun normalizeFileUrl(url: String): String? {
        // Uri.getPath returns the decoded path, so percent-encoded dot segments such as %2e%2e are
        // resolved below just like literal ones.
        val uri = Uri.parse(url)
        if (!uri.authority.isNullOrEmpty()) {
            return null
        }
        val decodedPath = uri.path ?: return null
        val parts = mutableListOf<String>()
        for (segment in decodedPath.split('/')) {
            when (segment) {
                "", "." -> {}
                ".." -> {
                    if (parts.isEmpty()) return null
                    parts.removeAt(parts.size - 1)
                }
                else -> parts.add(segment)
            }
        }
        val trailing = if (decodedPath.endsWith("/") && parts.isNotEmpty()) "/" else ""
        return "file:///" + parts.joinToString("/") + trailing
    }
}
