/*
 * Reads the repository configurations declared in the manifest when the injector is constructed.
 * On onCreate it applies each of them to a fresh RepositoryConfigModule builder. The builder is
 * then given the application and passed to RepositoryConfigModule.getInstance. onTerminate drops
 * the module, the configuration list and the application reference.
 */
package com.drabevan.arms.repository.base

import android.app.Application
import android.content.Context
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.arms.repository.di.module.RepositoryModule
import com.drabevan.arms.repository.utils.ManifestParser

class  RepositoryInjector(private val mContext: Context) {
    private var mRepositoryModule: RepositoryModule? = null
    private var mConfigRepositories: List<IRepositoryConfiguration>?
    private var mApplication: Application? = null

    init {
        mConfigRepositories = ManifestParser<IRepositoryConfiguration>(mContext, "ConfigRepository").parse()
    }

    /**
     * 组合 Module
     *
     * 解析 ConfigRepository 获取用户配置的能力实现
     */
    private fun getRepositoryConfigModule(
            context: Context,
            repositories: List<IRepositoryConfiguration>?
    ): RepositoryConfigModule.Companion.Builder {

        val repositoryConfigModule: RepositoryConfigModule.Companion.Builder = RepositoryConfigModule.builder()

        //通过 ConfigRepository 配置 RepositoryConfigModule
        if (repositories != null) {
            for (module in repositories) {
                // Every configuration receives the same builder, in list order.
                module.applyOptions(context, repositoryConfigModule)
            }
        }

        return repositoryConfigModule.application(mApplication)
    }


    fun onCreate(application: Application) {
        // mApplication must be set before getRepositoryConfigModule runs, because that method
        // reads it for the builder's application.
        this.mApplication = application
        if (this.mRepositoryModule == null) {
            this.mRepositoryModule = RepositoryModule.getInstance(application)
        }

        // The return value of getInstance is not used here.
        RepositoryConfigModule
                .getInstance(
                        getRepositoryConfigModule(application, this.mConfigRepositories!!)
                )

    }

    fun onTerminate(application: Application) {
        mRepositoryModule = null
        mConfigRepositories = null
        mApplication = null
    }
}
