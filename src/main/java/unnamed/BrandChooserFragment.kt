/*
 * Shows a brand picker for one remote-control type. It has three parts: a flow layout of common
 * brands, a RecyclerView of every brand grouped under its initial letter, and a letter index bar
 * for jumping through the list. initView reads the type and scene id that newInstance puts in the
 * arguments, and refills the common-brand list through BrandCache.items. It then loads each type's
 * brand JSON from assets into BrandRepository once per process and builds the grouped list and its
 * adapter. While grouping, it fills mLetterPositions, which maps a letter to the first row with
 * that initial. onLetterTouched uses that map to scroll, and the scroll listener moves the bar's
 * highlight to the initial of the first visible row.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.csxh.universalremote.R
import com.jallenia.screen.bean.BrandBean
import com.jallenia.screen.bean.BrandItem
import com.jallenia.screen.bean.RemoteControlType
import com.jallenia.screen.view.weight.LetterIndexBar
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 品牌选择fragment
 */
class BrandChooserFragment : BindingFragment<FragmentChooseBrandBinding>(),
    LetterIndexBar.OnLetterListener {

    /**
     * Assigned only inside handlerSetRecycler in initView; onLetterTouched uses it, so it must run
     * after initView or the lateinit access throws.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    // Index letter -> position of the first item with that initial in the list
    private val mLetterPositions: MutableMap<String, Int> = HashMap()

    // Handling the state of the scrolling and anchoring in the list
    private var mScrollState = -1
    /**
     * Passed unchanged to BrandListAdapter; it is 0 when the argument is absent.
     */
    private var sceneId: Int = 0

    // Index letters A-Z
    private val letters by lazy {
        (65..90).mapTo(mutableListOf()) { it.toChar().toString() }
    }

    /**
     * Common brands shown in the tag flow; set to the list read from BrandCache.items after the
     * matching branch clears and refills it, and left empty for any other type.
     */
    private var brands: MutableList<BrandItem> = mutableListOf()
    /**
     * Rows in display order; the scroll listener indexes it with adapter positions, so it must be
     * the same list handed to BrandListAdapter.
     */
    private var mDatasList: MutableList<BrandItem> = mutableListOf()
    /**
     * Stays -1 when the "type" argument is missing; then no branch below matches, the tag flow is
     * empty and the brand list gets no rows.
     */
    private var remoteType: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_brand
    }

    /**
     * Order matters: the arguments must be read before the brand lists are chosen, and
     * handlerSetRecycler must run after loading so that it sees the filled repository lists.
     */
    override fun initView() {
        // 设置索引字母，并按字母个数初始化布局高度
        binding.letterIndexBar.apply {
            letters = this@BrandChooserFragment.letters
            val params = layoutParams
            // Room for every letter plus one spare row; with 26 letters and an itemHeight of 40
            // the bar is 27 × 40 = 1080 px tall.
            params.height = letters.size * itemHeight + itemHeight
            layoutParams = params
            // Redraws the bar from any thread so the new letters and height show.
            postInvalidate()
        }
        // 设置字母索引
        binding.letterIndexBar.listener = this

        // 先根据它来选取 当前的品牌列表
        remoteType = requireArguments().getInt("type", -1)
        sceneId = requireArguments().getInt("sceneId", 0)

        // This when has no else branch, so an unlisted type leaves this.brands as the initial
        // empty list.
        when (remoteType) {
            RemoteControlType.AIR.typeId -> {
                // 空调品牌列表
                // 填入最上面的几个品牌
                val brands = BrandCache.items
                // Clearing first keeps repeated creations of this fragment from stacking duplicate
                // common brands into the shared list.
                brands.clear()
                brands.add(BrandItem(97, "G", "格力", "Gree", "geli", false))
                brands.add(BrandItem(182, "M", "美的", "Midea", "meidi", false))
                brands.add(BrandItem(257, "X", "小米", "Mi", "xiaomi", false))
                brands.add(BrandItem(37, "H", "海尔", "Haier", "haier", false))
                brands.add(BrandItem(192, "A", "奥克斯", "Aux", "aokesi", false))
                brands.add(BrandItem(197, "Z", "志高", "Chigo", "zhigao", false))
                brands.add(BrandItem(27, "T", "TCL", "TCL", "TCL", false))
                brands.add(BrandItem(7, "H", "海信", "Hisense", "haixin", false))
                brands.add(BrandItem(577, "K", "科龙", "Kelon", "kelong", false))
                brands.add(BrandItem(17, "C", "长虹", "Changhong", "changhong", false))
                this.brands = brands
            }
            RemoteControlType.TV.typeId -> {
                // 电视品牌列表
                val brands = BrandCache.items
                brands.clear()
                brands.add(BrandItem(2, "C", "创维", "Skyworth", "chuangwei", false))
                brands.add(BrandItem(17, "C", "长虹", "Changhong", "changhong", false))
                brands.add(BrandItem(27, "T", "TCL", "TCL", "TCL", false))
                brands.add(BrandItem(2799, "H", "海信视听", "Hisosen", "haixinshiting", false))
                brands.add(BrandItem(42, "K", "康佳", "Konka", "kangjia", false))
                brands.add(BrandItem(37, "H", "海尔", "Haier", "haier", false))
                brands.add(BrandItem(32, "L", "LG乐金", "LG", "LGlejin", false))
                brands.add(BrandItem(12, "S", "三星", "Samsung", "sanxing", false))
                brands.add(BrandItem(47, "S", "索尼", "Sony", "suoni", false))
                brands.add(BrandItem(312, "L", "乐视", "LETV", "leshi", false))
                this.brands = brands
            }
            RemoteControlType.FAN.typeId -> {
                // 风扇品牌列表
                val brands = BrandCache.items
                brands.clear()
                brands.add(BrandItem(182, "M", "美的", "Midea", "meidi", false))
                brands.add(BrandItem(2602, "A", "艾美特", "Airmate", "aimeite", false))
                brands.add(BrandItem(2599, "X", "先锋(国产)", "SINGFUN", "xianfeng", false))
                brands.add(BrandItem(202, "S", "松下", "Panasonic", "songxia", false))
                brands.add(BrandItem(102, "A", "澳柯玛", "Aucma", "aokema", false))
                brands.add(BrandItem(192, "A", "奥克斯", "Aux", "aokesi", false))
                this.brands = brands
            }
            RemoteControlType.LAMP.typeId -> {
                // 灯具品牌列表
                val brands = BrandCache.items
                brands.clear()
                brands.add(BrandItem(182, "M", "美的", "Midea", "meidi", false))
                brands.add(BrandItem(22, "D", "东芝", "Toshiba", "dongzhi", false))
                brands.add(BrandItem(52, "F", "飞利浦", "Philips", "feilipu", false))
                brands.add(BrandItem(27, "T", "TCL", "TCL", "TCL", false))
                brands.add(BrandItem(2895, "O", "欧普", "Opple", "oupu", false))
                brands.add(BrandItem(57, "X", "夏普", "Sharp", "xiapu", false))
                this.brands = brands
            }
        }
        // Built up only by handlerSetRecycler and later becomes mDatasList; the lambda runs once
        // per initView, so groups are added once.
        val datas = ArrayList<BrandItem>()
        val context = requireContext()

        // 赋值 滑动列表展示的 内容
        val handlerSetRecycler = {
            // 输入新的数据
            mDatasList.clear()
            mDatasList.addAll(
                when (remoteType) {
                    // Picks the repository list for the current type; an unknown type gives an
                    // empty list, so no rows and no letter positions.
                    RemoteControlType.AIR.typeId -> BrandRepository.airBrands
                    RemoteControlType.TV.typeId -> BrandRepository.tvBrands
                    RemoteControlType.FAN.typeId -> BrandRepository.fanBrands
                    RemoteControlType.LAMP.typeId -> BrandRepository.lampBrands
                    else -> mutableListOf()
                }
            )
            // 1 循环 字母
            (65..90).forEach {
                // Codes 65..90 give 'A' to 'Z'. Any brand whose initial is not one of these single
                // uppercase letters, such as "a" or "#", is never added to the displayed list.
                val toChar = it.toChar()
                // 2 内部循环小列表
                val filter = mDatasList.filter { brand ->
                    brand.initial == toChar.toString()
                }.toMutableList()
                // Only letters that have brands get an entry; touching a letter with no entry
                // leaves the list where it is, because onLetterTouched finds no position.
                if (filter.isNotEmpty()) {
                    // 如果字母表没空
                    filter[0].isShowLetter = true
                    // 记录 当前的索引位置
                    // 这个是为了搜的索引的跳转
                    mLetterPositions[toChar.toString()] = datas.size
                    // The size is read before the group is added, so it is the group's first row.
                    // For example, 3 'A' brands and 2 'B' brands give A→0, B→3 and C→5.
                    datas.addAll(filter)
                }
            }

            // 重新定义，消除引用旧的指针
            mDatasList.clear()
            mDatasList = datas
            mLayoutManager = LinearLayoutManager(requireContext())
            binding.brandRecycler.layoutManager = mLayoutManager
            val adapter = BrandListAdapter(mDatasList, remoteType, sceneId)
            binding.brandRecycler.adapter = adapter
        }
        // 获取通过asset获取 json字符串

        if (!BrandRepository.allLoaded) {
            // 先检测 map缓存是否 没加载 过
            BrandRepository.sources.forEach { source ->
                val loaded = when (source.typeId) {
                    // Each type has its own loaded flag, so a type that is already read is skipped
                    // and its repository list is not appended to twice.
                    RemoteControlType.AIR.typeId -> BrandRepository.airLoaded
                    RemoteControlType.TV.typeId -> BrandRepository.tvLoaded
                    RemoteControlType.FAN.typeId -> BrandRepository.fanLoaded
                    RemoteControlType.LAMP.typeId -> BrandRepository.lampLoaded
                    else -> false
                }
                // Acts as continue: moves on to the next source.
                if (loaded) return@forEach

                // Each source has its own try. A missing or malformed asset only logs; its flag
                // stays false, allLoaded stays false, and the next creation retries just that
                // source.
                try {
                    val am = context.assets
                    val isr = InputStreamReader(am.open(source.assetFile))
                    val brandBr = BufferedReader(isr)
                    var line: String?
                    val builder = StringBuilder()
                    // Joins the lines with no separators, which leaves JSON meaning intact because
                    // line breaks are only whitespace there.
                    while (brandBr.readLine().also { line = it } != null) {
                        builder.append(line)
                    }
                    isr.close()
                    brandBr.close()

                    val gson = Gson()
                    // The result is passed to addAll below, so BrandBean is treated as a
                    // collection of brand items.
                    val brandMap = gson.fromJson(builder.toString(), BrandBean::class.java)
                    // A source whose typeId matches none of these is parsed and then discarded.
                    when (source.typeId) {
                        RemoteControlType.AIR.typeId -> {
                            BrandRepository.airBrands.addAll(brandMap)
                            BrandRepository.airLoaded = true
                        }
                        RemoteControlType.TV.typeId -> {
                            BrandRepository.tvBrands.addAll(brandMap)
                            BrandRepository.tvLoaded = true
                        }
                        RemoteControlType.FAN.typeId -> {
                            BrandRepository.fanBrands.addAll(brandMap)
                            BrandRepository.fanLoaded = true
                        }
                        RemoteControlType.LAMP.typeId -> {
                            BrandRepository.lampBrands.addAll(brandMap)
                            BrandRepository.lampLoaded = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 读取完毕 后，赋值 滑动列表 所需的内容，一般只有第一次使用
            BrandRepository.allLoaded = BrandRepository.airLoaded &&
                BrandRepository.tvLoaded &&
                BrandRepository.fanLoaded &&
                BrandRepository.lampLoaded

            // Runs after all sources were tried, whether or not each one loaded; a failed type
            // simply shows whatever its repository list already holds.
            handlerSetRecycler.invoke()
        } else {
            // 上述型号 load 过，就直接读取 map
            handlerSetRecycler.invoke()
        }

        // 给 flowlayout赋值上常用的 品牌
        binding.tagFlow.adapter = object : TagAdapter<BrandItem?>(brands) {
            // Inflates with a null parent and attachToRoot false, so the flow layout adds the
            // returned root itself; the text comes from this.brands by position.
            override fun getView(parent: FlowLayout?, position: Int, t: BrandItem?): View? {
                val binding = DataBindingUtil.inflate<FlowItemLayoutBinding>(
                    LayoutInflater.from(
                        requireContext(),
                    ),
                    R.layout.flow_item_layout,
                    null,
                    false,
                )
                binding.tagText.text = brands[position].cname
                return binding.root
            }
        }

        // 常用品牌的点击
        binding.tagFlow.setOnTagClickListener(
            TagClickListener(
                this@BrandChooserFragment,
                4
            )
        )

        // 记录当前的滑动活动
        binding.brandRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Recording the state lets onScrolled ignore scroll callbacks that arrive before any
            // scroll gesture has started.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mScrollState = newState
            }

            // Maps the first visible row to its initial and highlights the matching letter, so the
            // bar follows the list.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 判断如果过程中没滑动
                if (mScrollState == -1) {
                    // A state of -1 means no scroll is in progress, so layout-driven callbacks
                    // leave the highlight alone.
                    return
                }
                // 看看recyclerView是啥layout,检查第一个可见的是什么

                val firstVisibleItemPosition =
                    if (recyclerView.layoutManager is LinearLayoutManager) (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else 0
                // 获取第一个可见的字母
                val showLetter = mDatasList[firstVisibleItemPosition].initial
                // 字母跟随滑动变动
                if (binding.letterIndexBar.listener !== null) {
                    // Linear search over the bar's letters; an initial that is not on the bar
                    // leaves currentIndex unchanged.
                    val length = binding.letterIndexBar.letters.size
                    for (i in 0 until length) {
                        if (showLetter == binding.letterIndexBar.letters.get(i)) {
                            binding.letterIndexBar.currentIndex = i
                            binding.letterIndexBar.invalidate()
                        }
                    }
                }

                // 停止滚动后重置滑动状态
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) mScrollState = -1
            }
        })
    }

    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData() {
    }

    /**
     * Only hides the tip; it is shown again in onLetterTouched.
     */
    override fun setLetterTipVisible(visible: Boolean) {
        if (!visible) {
            binding.letterTip.visibility = View.GONE
        }
    }

    /**
     * Scrolls so the first brand with this letter sits at the very top (offset 0), then moves the
     * tip bubble to the touch y and shows the letter in it.
     */
    override fun onLetterTouched(y: Float, letter: String) {
        mLetterPositions[letter]?.let { position ->
            mLayoutManager.scrollToPositionWithOffset(position, 0)
        }
        binding.letterTip.translationY = y
        binding.letterTip.text = letter
        binding.letterTip.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The keys "type" and "sceneId" must match the ones initView reads; typeId also selects
         * the brand lists there.
         */
        fun newInstance(
            remoteControlType: RemoteControlType,
            sceneId: Int
        ): BrandChooserFragment {
            return BrandChooserFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", remoteControlType.typeId)
                    putInt("sceneId", sceneId)
                }
            }
        }
    }
}
