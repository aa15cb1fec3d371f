package id.my.berkah.util.controller;

import id.my.berkah.util.dao.MyBatisConnectionFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.event.PagingEvent;

/**
 * Composer of the generic lookup window /fnd/lov/lov.zul. The caller builds it, sets the query,
 * the count query and the layout, and hands it to the page as the composerLov argument. Each '?'
 * literal of the two queries takes the typed keyword as %keyword%; the rows are read a page at a
 * time, and the chosen row's selected columns are copied into the caller's textboxes.
 */
public class LovController extends SelectorComposer<Component> {
	private static final long serialVersionUID = 1L;

	private String query;
	private String queryTotal;
	private String[] columnWidth;
	private int[] selectedColumn;
	private int[] hiddenColumn;
	private Textbox[] componentTransferData;
	private String title;
	private String width;
	private String height;
	private int pageSize;

	@Wire
	private Window win_lov;
	@Wire
	private Textbox keywordBox;
	@Wire
	private Listbox listbox;
	@Wire
	private Paging lovPaging;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		win_lov.setTitle(title);
		win_lov.setWidth(width);
		listbox.setHeight(height);
		lovPaging.setPageSize(pageSize);
		search();
	}

	@Listen("onClick = #searchButton; onOK = #keywordBox")
	public void search() {
		lovPaging.setTotalSize(count());
		lovPaging.setActivePage(0);
		load(0);
	}

	@Listen("onPaging = #lovPaging")
	public void onPaging(PagingEvent pe) {
		load(pe.getActivePage());
	}

	@Listen("onClick = #submit; onDoubleClick = #listbox")
	public void selected() {
		Listitem item = listbox.getSelectedItem();
		if (item == null) {
			Messagebox.show("Silahkan pilih dulu record", "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			String[] row = item.getValue();
			for (int i = 0; i < selectedColumn.length; i++) {
				componentTransferData[i].setText(row[selectedColumn[i]]);
			}
			// Focus goes to the last filled field, so its own onBlur check runs when the user
			// moves on.
			componentTransferData[componentTransferData.length - 1].setFocus(true);
			win_lov.detach();
		}
	}

	private int count() {
		List<String[]> rows = run(queryTotal);
		return rows.size() > 1 ? Integer.parseInt(rows.get(1)[0]) : 0;
	}

	private void load(int activePage) {
		List<String[]> rows = run("select * from (select a.*, rownum rn from (" + query
				+ ") a where rownum <= ?) where rn > ?", (activePage + 1) * pageSize, activePage * pageSize);
		if (rows.isEmpty()) {
			return;
		}
		if (listbox.getListhead() == null) {
			Listhead head = new Listhead();
			for (int i = 0; i < rows.get(0).length; i++) {
				Listheader header = new Listheader(rows.get(0)[i]);
				if (i < columnWidth.length) {
					header.setWidth(columnWidth[i]);
				}
				head.appendChild(header);
			}
			for (int i : hiddenColumn) {
				head.getChildren().get(i).setVisible(false);
			}
			listbox.appendChild(head);
		}
		listbox.getItems().clear();
		for (String[] row : rows.subList(1, rows.size())) {
			Listitem item = new Listitem();
			item.setValue(row);
			for (String value : row) {
				item.appendChild(new Listcell(value));
			}
			listbox.appendChild(item);
		}
	}

	/**
	 * Runs sql with the keyword bound in place of each '?' literal and the page bounds bound to
	 * the trailing placeholders. The first row returned holds the column labels; with bounds, the
	 * last column (rn) is left out.
	 */
	private List<String[]> run(String sql, int... bounds) {
		List<String[]> rows = new ArrayList<String[]>();
		SqlSession session = MyBatisConnectionFactory.getSqlSessionFactory().openSession();
		try {
			PreparedStatement ps = session.getConnection().prepareStatement(sql.replace("'?'", "?"));
			int marks = sql.split("'\\?'", -1).length - 1;
			for (int i = 1; i <= marks; i++) {
				ps.setString(i, "%" + keywordBox.getText() + "%");
			}
			for (int i = 0; i < bounds.length; i++) {
				ps.setInt(marks + i + 1, bounds[i]);
			}
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			String[] labels = new String[md.getColumnCount() - (bounds.length > 0 ? 1 : 0)];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = md.getColumnLabel(i + 1);
			}
			rows.add(labels);
			while (rs.next()) {
				String[] row = new String[labels.length];
				for (int i = 0; i < labels.length; i++) {
					row[i] = rs.getString(i + 1);
				}
				rows.add(row);
			}
			ps.close();
		} catch (Exception e) {
			Messagebox.show(e.getMessage(), "RPS : Message", Messagebox.OK, Messagebox.EXCLAMATION);
		} finally {
			session.close();
		}
		return rows;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setQueryTotal(String queryTotal) {
		this.queryTotal = queryTotal;
	}

	public void setColumnWidth(String[] columnWidth) {
		this.columnWidth = columnWidth;
	}

	public void setSelectedColumn(int[] selectedColumn) {
		this.selectedColumn = selectedColumn;
	}

	public void setHiddenColumn(int[] hiddenColumn) {
		this.hiddenColumn = hiddenColumn;
	}

	public void setComponentTransferData(Textbox[] componentTransferData) {
		this.componentTransferData = componentTransferData;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
