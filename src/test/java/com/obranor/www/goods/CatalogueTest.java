package com.obranor.www.goods;

import static com.obranor.www.goods.GoodsTestSupport.emptyCart;
import static com.obranor.www.goods.GoodsTestSupport.layout;
import static com.obranor.www.goods.GoodsTestSupport.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.baohuo.DeclareGoodsActivity;
import com.obranor.www.widget.ElemeStyleCountModifyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class CatalogueTest extends AppTest {

    @Before
    public void setUp() {
        login(WAREHOUSE);
        emptyCart();
    }

    @After
    public void tearDown() {
        GoodsTestSupport.settle();
    }

    /** GOODS-1: the first category's goods show; ＋ on a row puts the goods into the cart. */
    @Test
    public void showsTheGoodsOfTheFirstCategoryAndAddsOneToTheCart() {
        DeclareGoodsActivity activity = Robolectric.buildActivity(DeclareGoodsActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.recycle_right);
        await(() -> goods.getAdapter().getItemCount() >= 6);
        layout(goods);
        RecyclerView.ViewHolder row = goods.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        TextView name = row.itemView.findViewById(R.id.item_goods_info_tv_goods_name);
        assertEquals("草原羔羊肉卷", name.getText().toString().trim()); // after the 大仓 icon

        ElemeStyleCountModifyView stepper = row.itemView.findViewById(R.id.item_goods_info_eleme_view);
        tap(((ViewGroup) stepper).getChildAt(2));
        await(() -> line("SKU5001") != null);
        assertEquals(2, line("SKU5001").get("goodsNum").getAsInt()); // the purchase floor of the goods
    }
}
