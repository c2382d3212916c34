/*
 * Maps the whole file read-only and reads the ELF header for class and byte order. It then walks
 * the program headers to collect the PT_LOAD segments and the PT_DYNAMIC file offset. The dynamic
 * entries up to DT_NULL give the DT_NEEDED string offsets and the DT_STRTAB address. That address
 * is virtual, so it is turned into a file offset through the PT_LOAD segment that contains it.
 */
package com.didi.tools.ultron.loader.parser

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

/**
 * Reads the libraries an ELF shared object needs (its DT_NEEDED entries), 32- or 64-bit, either
 * byte order.
 */
class DependencyParser(file: File) : Closeable {
    private val raf = RandomAccessFile(file, "r")
    private val buf: ByteBuffer = raf.channel.map(FileChannel.MapMode.READ_ONLY, 0, raf.length())

    fun parseNeededDependencies(): List<String> {
        // The buffer is still big-endian here, so the byte-reversed constant matches the magic
        // bytes 7f 'E' 'L' 'F'; 52 is the size of an ELF32 header.
        if (buf.limit() < 52 || buf.getInt(0) != 0x464c457f.toInt().let { Integer.reverseBytes(it) }) {
            throw IOException("Not an ELF file")
        }
        val is64 = buf.get(4).toInt() == 2
        // EI_DATA 2 means big-endian, and the order must be set before any later multi-byte read.
        buf.order(if (buf.get(5).toInt() == 2) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN)
        fun word(at: Int): Long = if (is64) buf.getLong(at) else buf.getInt(at).toLong() and 0xffffffffL
        val phOff = word(if (is64) 32 else 28).toInt()
        val phSize = buf.getShort(if (is64) 54 else 42).toInt()
        val phNum = buf.getShort(if (is64) 56 else 44).toInt()
        var dynamic = -1L
        val loads = mutableListOf<LongArray>() // vaddr, offset, size
        for (i in 0 until phNum) {
            val at = phOff + i * phSize
            val type = buf.getInt(at)
            val offset = word(at + if (is64) 8 else 4)
            val vaddr = word(at + if (is64) 16 else 8)
            val memSize = word(at + if (is64) 40 else 20)
            if (type == PT_LOAD) loads += longArrayOf(vaddr, offset, memSize)
            if (type == PT_DYNAMIC) dynamic = offset
        }
        // A file with no dynamic segment has no needed libraries.
        if (dynamic < 0) return emptyList()
        val needed = mutableListOf<Long>()
        var strTab = -1L
        val entrySize = if (is64) 16 else 8
        var at = dynamic.toInt()
        while (true) {
            val tag = word(at)
            val value = word(at + entrySize / 2)
            if (tag == DT_NULL) break
            if (tag == DT_NEEDED) needed += value
            if (tag == DT_STRTAB) strTab = value
            at += entrySize
        }
        // For example, strTab 0x10200 in a segment at vaddr 0x10000 with file offset 0x1000 gives
        // file offset 0x1200.
        val load = loads.firstOrNull { strTab >= it[0] && strTab < it[0] + it[2] } ?: throw IOException("No string table")
        val strOff = strTab - load[0] + load[1]
        return needed.map { cString((strOff + it).toInt()) }
    }

    private fun cString(at: Int): String {
        var end = at
        while (buf.get(end).toInt() != 0) end++
        return String(ByteArray(end - at) { buf.get(at + it) })
    }

    override fun close() = raf.close()

    private companion object {
        const val PT_LOAD = 1
        const val PT_DYNAMIC = 2
        const val DT_NULL = 0L
        const val DT_NEEDED = 1L
        const val DT_STRTAB = 5L
    }
}
