/*
 * Downloads a file from any URL and writes its body into a cache file obtained from
 * ThemeImageResolver, then emits that File. The request Observable passes through persistResult,
 * and flatMap hands each response to saveFile, which streams it to disk.
 */
package app.repository

import android.webkit.URLUtil
import app.data.base.BaseRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.File
import java.io.IOException
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import sa.dalnevan.vm.application.BaseApplication
import sa.dalnevan.vm.util.ThemeImageResolver
import app.network.RetrofitProvider
import retrofit2.Response
import app.api.DynamicUrlApi

class DocumentRepository : BaseRepository() {

    fun downloadFile(fileUrl: String?): Observable<File> {
        // Writes the downloaded body into a cache file named after the URL
        val saveFile: (Response<ResponseBody>) -> ObservableSource<out File> = { response ->
            try {
                // The name comes only from the URL because no Content-Disposition or MIME type is
                // passed, so the same URL maps to the same file, which sink() overwrites.
                val filename = URLUtil.guessFileName(fileUrl, null, null)
                val file = ThemeImageResolver.getCacheFile(BaseApplication.getInstance(), filename)!!
                val sink = file.sink()
                val bufferedSink = sink.buffer()
                try {
                    val source = response.body()!!.source()
                    bufferedSink.writeAll(source)
                } finally {
                    response.body()?.close()
                    bufferedSink.close()
                }
                Observable.just(file)
            } catch (e: IOException) {
                Observable.error(e)
            }
        }
        return persistResult(
            RetrofitProvider
                .getRetrofit(true)
                .create(DynamicUrlApi::class.java)
                .fetchUrl(fileUrl)
        ).flatMap(saveFile)
    }

    companion object
}
